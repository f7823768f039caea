package star.surfacewrapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.NamedObject;
import star.common.PartGroup;
import star.coremodule.objectselector.ObjectSelectorInput;
import star.coremodule.services.VisSettings;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;
import star.vis.Scene;

@StarBean(display = "One Group Contact Prevention Set",
          hint = "One Group Contact Prevention Set")
public class OneGroupContactPreventionSet extends ContactPreventionSet
{

  /**
   * Constructs an object with data retrieved from a remote registry.
   *
   * @param key the key for the java object on the server side
   */
  public OneGroupContactPreventionSet(ClientServerObjectKey key)
  {
    super(key);
  }

  @Override
  public void destroy()
  {
    // Removes this set from its manager rather than destroying it directly.
    getContactPreventionSetManager().remove(this);
  }

  /**
   * Returns boundary group.
   *
   * @return Returns boundary group.
   */
  public PartGroup getBoundaryGroup()
  {
    return (PartGroup)getClientServerObject("Boundaries");
  }

  /**
   * Collect managed objects.
   *
   * @return The objects in this contact prevention set
   */
  public Collection<NamedObject> getObjectsInSet()
  {
    // Returns the parts of the live boundary group.
    return getBoundaryGroup().getParts();
  }

  /**
   * Returns the boundary group input.
   *
   * @return the boundary group input.
   */
  @StarBeanProperty(display = "Boundaries",
                    hint = "Boundaries in this contact prevention set")
  public ObjectSelectorInput getBoundaryGroupInput()
  {
    return new ObjectSelectorInput(getBoundaryGroup());
  }

  /**
   * Sets the boundary group input.
   *
   * @param v New boundary group input.
   */
  public void setBoundaryGroupInput(ObjectSelectorInput v)
  {
    // The selection is copied once. The same list then feeds both the boundary group and the
    // highlight.
    List<NamedObject> objects = new ArrayList(v.getSelectedInstances());

    getBoundaryGroup().setObjects(objects);

    // Highlighting needs a selected scene and the highlight setting turned on.
    Scene s = getSimulation().getSceneManager().getSelectedScene();
    if (s != null && VisSettings.getDefault().isHighlight())
    {
      s.getHighlightDisplayer().setDisplayerParts(objects);

      // The property change is fired only on this highlight path.
      firePropertyChange("BoundaryGroupInput");
    }
  }

  @Override
  public String journalChild(ClientServerObject ob)
  {
    String j = asJournalSymbol() + ".";
    if (ob == getBoundaryGroup())
    {
      j += "getBoundaryGroup()";
    }
    else
    {
      j = super.journalChild(ob);
    }
    return j;
  }
}
