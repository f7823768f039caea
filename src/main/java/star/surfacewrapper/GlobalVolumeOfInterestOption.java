package star.surfacewrapper;

import java.util.ArrayList;
import java.util.EnumSet;
import java.util.List;

import star.base.neo.ClientServerObjectKey;
import star.base.neo.Localizable;
import star.base.neo.SerializableEnum;
import star.common.EnumeratedOption;
import star.common.EnumeratedOptionInput;
import star.locale.Localizer;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;
import star.locale.annotation.StarField;
import star.meshing.AutoMeshDefaultValuesManager;
import star.meshing.AutoMeshOperation;

@StarBean(display = "Volume of Interest Specification",
hint = "Specifies from which volume the wrapper extracts a surface.")
public class GlobalVolumeOfInterestOption extends EnumeratedOption<GlobalVolumeOfInterestOption.Type>
{

  /**
   * Enumeration of options for specifying volume of interest.
   */
  public enum Type implements Localizable, SerializableEnum
  {
    @StarField("Largest Internal")
    LARGEST_INTERNAL(0),
    @StarField("External")
    EXTERNAL(1),
    @StarField("Seed Point")
    SEED_POINT(2),
    @StarField("Nth Largest")
    NTH_LARGEST(3);

    /**
     * Matches the deprecated int constants at the end of the class (0 to 3). Keep the two in step
     * when adding or reordering options.
     */
    private final int value;
    private final String presentationName;

    private Type(int value)
    {
      this.value = value;
      // The label is looked up once, when the enum is loaded, using the constant's name.
      this.presentationName = Localizer.getField(name());
    }

    public int getValue()
    {
      return value;
    }

    @Override
    public String getPresentationName()
    {
      return presentationName;
    }
  }

  /**
   * A fixed subset in enum declaration order: LARGEST_INTERNAL, then EXTERNAL. Every caller gets
   * this same shared list instance, so callers must not modify it.
   */
  private final static List<Type> PER_PART_MESHING_OPTIONS = new ArrayList(EnumSet.of(Type.LARGEST_INTERNAL, Type.EXTERNAL));

  public GlobalVolumeOfInterestOption(ClientServerObjectKey key)
  {
    super(key);
  }

  @Override
  @StarBeanProperty(display = "Method", hint = "Method used to specify " +
      "volume of interest.")
  public EnumeratedOptionInput<GlobalVolumeOfInterestOption.Type> getSelectedInput()
  {
    return super.getSelectedInput();
  }

  private boolean isPerPartMeshing()
  {
    // This assumes the parent chain GlobalVolumeOfInterest, then AutoMeshDefaultValuesManager,
    // then AutoMeshOperation. If this option is placed elsewhere, a cast here throws
    // ClassCastException.
    GlobalVolumeOfInterest parent = (GlobalVolumeOfInterest) this.getParent();
    AutoMeshDefaultValuesManager manager = (AutoMeshDefaultValuesManager) parent.getParent();
    AutoMeshOperation operation = (AutoMeshOperation) manager.getParent();

    return operation.getMeshPartByPart();
  }

  @Override
  public List<Type> getElements()
  {
    // The check runs on every call, so toggling part-by-part meshing changes the offered options
    // at once.
    if (isPerPartMeshing())
    {
      // Only a subset of the options is offered in the per part meshing context
      return PER_PART_MESHING_OPTIONS;
    }
    return super.getElements();
  }

  /**
   * Constants used with getSelectedOption() and setSelectedOption().
   * @deprecated Use POJO getters and setters.
   */
  @Deprecated
  public static final int LARGEST_INTERNAL = 0;
  /**
   * Constants used with getSelectedOption() and setSelectedOption().
   * @deprecated Use POJO getters and setters.
   */
  @Deprecated
  public static final int EXTERNAL = 1;
  /**
   * Constants used with getSelectedOption() and setSelectedOption().
   * @deprecated Use POJO getters and setters.
   */
  @Deprecated
  public static final int SEED_POINT = 2;
  /**
   * Constants used with getSelectedOption() and setSelectedOption().
   * @deprecated Use POJO getters and setters.
   */
  @Deprecated
  public static final int NTH_LARGEST = 3;
}
