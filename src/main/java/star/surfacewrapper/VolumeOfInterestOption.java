/*
 * Holds the choice of how the surface wrapper picks its volume of interest, as an enumerated
 * option over Type. Each Type constant carries an explicit integer value and a presentation name
 * that is looked up when the enum is initialised. The deprecated int constants repeat the same
 * four values for callers that still use integers. getSelectedInput is overridden only to attach
 * the "Method" property annotation.
 */
package star.surfacewrapper;

import star.base.neo.ClientServerObjectKey;
import star.base.neo.Localizable;
import star.base.neo.SerializableEnum;
import star.common.EnumeratedOption;
import star.common.EnumeratedOptionInput;
import star.locale.Localizer;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;
import star.locale.annotation.StarField;

@StarBean(display = "Volume of Interest Specification", hint = "Volume of Interest specification", visualId = "BoundaryConditionNodeIcon")
public class VolumeOfInterestOption extends EnumeratedOption<VolumeOfInterestOption.Type> {
    public VolumeOfInterestOption(ClientServerObjectKey key) {
        super(key);
    }

    /**
     * Values are set explicitly, so reordering the constants does not change getValue; they must
     * stay equal to the deprecated int constants below.
     */
    public enum Type implements Localizable, SerializableEnum {
        @StarField("External") EXTERNAL(0),
        @StarField("Largest Internal") LARGEST_INTERNAL(1),
        @StarField("Seed Point") SEED_POINT(2),
        @StarField("Nth Largest") NTH_LARGEST(3);

        private final int value;
        private final String presentationName;

        private Type(int v) {
            value = v;
            // The localized name is keyed by the constant's name(), so renaming a constant changes
            // the lookup key for its label.
            presentationName = Localizer.getField(name());
        }

        public int getValue() {
            return value;
        }

        public String getPresentationName() {
            return presentationName;
        }
    }

    /**
     * Index of the external volume state.
     */
    @Deprecated
    public final static int EXTERNAL = 0;
    /**
     * Index of largest internal volume extracted in volume wrapper
     */
    @Deprecated
    public final static int LARGEST_INTERNAL = 1;
    /**
     * Index of 'seed point' state.
     */
    @Deprecated
    public final static int SEED_POINT = 2;
    /**
     * Indicates that nth largest volume interior to the wrapper should be extracted
     */
    @Deprecated
    public final static int NTH_LARGEST = 3;


    @StarBeanProperty(display = "Method", hint = "Method used to specify volume of interest.")
    @Override
    public EnumeratedOptionInput<Type> getSelectedInput() {
        return super.getSelectedInput();
    }
}
