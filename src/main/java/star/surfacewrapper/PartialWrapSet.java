package star.surfacewrapper;

import java.util.ArrayList;
import java.util.Collection;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.NamedObject;
import star.common.DynamicQuerySelectorInput;
import star.common.GeometryObject;
import star.common.GeometryObjectGroup;
import star.common.SupportsHighlightAction;
import star.coremodule.beaninfo.EnableDisableEditor;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;
import star.meshing.OrderableMeshControl;

/**
 * Surfaces in this group are left out of the wrap and joined to the wrapped surfaces instead.
 */
@StarBean(display = "Preserved Input Surfaces",
          hint = "Selected surfaces will *not* be wrapped. Instead they will "
          + "be joined to the surfaces which *are* wrapped to form the desired "
          + "volume of interest.")
public class PartialWrapSet extends ClientServerObject implements OrderableMeshControl,
    SupportsHighlightAction
{

  /**
   * Order of this meshing control.
   */
  public static final int ORDER = 70;

  /**
   * State tag.
   */
  private static final String ENABLED_TAG = "EnablePartialWrap";

  /**
   * Constructs an object with data retrieved from a remote registry.
   *
   * @param key the key for the java object on the server side
   */
  public PartialWrapSet(ClientServerObjectKey key)
  {
    super(key);
  }

  /**
   * Returns surfaces to be preserved.
   *
   * @return The surfaces to be preserved.
   */
  public GeometryObjectGroup getPartSurfacesGroup()
  {
    return (GeometryObjectGroup)getClientServerObject("PartSurfaces");
  }

  /**
   * Collect managed objects.
   *
   * @return The surfaces to be preserved
   */
  public Collection<NamedObject> getObjectsInSet()
  {
    // The surfaces are copied into a new list to widen their type. Each call returns a fresh list,
    // and an empty group gives an empty list.
    Collection<GeometryObject> objects = getPartSurfacesGroup().getObjects();
    Collection<NamedObject> no = new ArrayList();

    for (GeometryObject obj : objects)
    {
      no.add(obj);
    }

    return no;
  }

  /**
   * Returns surfaces to be preserved input.
   *
   * @return The surfaces to be preserved input.
   */
  @StarBeanProperty(display = "Excluded Surfaces",
                    hint = "Selected surfaces will not be wrapped")
  public DynamicQuerySelectorInput getPartSurfacesGroupInput()
  {
    // Each call wraps the live group in a new input object.
    return new DynamicQuerySelectorInput(getPartSurfacesGroup());
  }

  /**
   * Sets surfaces to be preserved from user input.
   *
   * @param input User input of surfaces to be preserved.
   */
  public void setPartSurfacesGroupInput(DynamicQuerySelectorInput input)
  {
    // Applies the user's selection or query directly to the group.
    input.applyTo(getPartSurfacesGroup());
  }

  /**
   * Returns whether partial wrap is enabled.
   *
   * @return Whether partial wrap is enabled.
   */
  @StarBeanProperty(editor = EnableDisableEditor.class,
                    display = "Enable Partial Wrap",
                    hint = "Partial Wrap Post Processing Toggle",
                    hidden = true)
  @SuppressWarnings("BooleanMethodIsAlwaysInverted")
  public boolean getEnablePartialWrap()
  {
    // ENABLED_TAG is the server property key. The bean property is hidden, so this flag is read
    // and set through code rather than shown for editing.
    return getBoolean(ENABLED_TAG);
  }

  /**
   * Sets the state of the "Enable Partial Wrap" control.
   * Parameter true=enabled.
   *
   * @param newValue The new enabled state.
   */
  public void setEnablePartialWrap(boolean newValue)
  {
    set(ENABLED_TAG, newValue);
  }

  /**
   * Always returns the fixed ORDER value of 70, which sets this control's place among the
   * orderable mesh controls.
   */
  @Override
  public int getOrder()
  {
    return ORDER;
  }

  @Override
  public String journalChild(ClientServerObject ob)
  {
    String j = asJournalSymbol() + ".";
    // Identity check against a fresh lookup. Any other child goes through the superclass.
    if (ob == getPartSurfacesGroup())
    {
      j += "getPartSurfacesGroup()";
    }
    else
    {
      j = super.journalChild(ob);
    }
    return j;
  }

}
