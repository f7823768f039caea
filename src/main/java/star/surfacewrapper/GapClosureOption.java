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

/**
 * Allows the user to select the method with which the wrapper closes the holes of a surface.
 */

@StarBean(display = "Gap closure method",
        hint = "Specifies which method is used by wrapper to close holes.")
public class GapClosureOption
    extends EnumeratedOption<GapClosureOption.Type>
{
    /**
     * An enumeration of hole closure methods.
     */
    public enum Type
        implements
            Localizable,
            SerializableEnum
    {
        /**
         * These values are the ones stored and exchanged, and they must match the deprecated SIZE,
         * SEED_POINT and BOTH ints (0, 1, 2). Do not renumber them.
         */
        @StarField("Size")
        SIZE(0), @StarField("Seed Point")
        SEED_POINT(1), @StarField("Both")
        BOTH(2);

        Type(int value)
        {
            this.value = value;
            // The localized name is looked up by the constant's name, so renaming a constant
            // changes its lookup key.
            this.presentationName = Localizer.getField(name());
        }

        public int getValue()
        {
            return value;
        }

        public String getPresentationName()
        {
            return presentationName;
        }

        final private int value;
        final private String presentationName;
    }

    /** This enumeration maps to the GapClosureOption.Type.SIZE enumerated value */
    @Deprecated
    static final public int SIZE = 0;

    /** This enumeration maps to the GapClosureOption.Type.SEED_POINT enumerated value */
    @Deprecated
    static final public int SEED_POINT = 1;

    /** This enumeration maps to the GapClosureOption.Type.BOTH enumerated value */
    @Deprecated
    static final public int BOTH = 2;

    /**
     * Constructor for the GapClosureOption class.
     */
    public GapClosureOption(ClientServerObjectKey key) {
        super(key);
    }

    @StarBeanProperty(display = "Method",
            hint = "Method used to close holes.")
    @Override
    public EnumeratedOptionInput<Type> getSelectedInput()
    {
        // Overridden only so that the selection carries this class's bean display and hint.
        return super.getSelectedInput();
    }

}
