package star.surfacewrapper;

import java.util.ArrayList;
import java.util.Collection;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.NamedObject;
import star.common.DynamicQuerySelectorInput;
import star.common.GeometryObject;
import star.common.GeometryObjectGroup;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

@StarBean(display = "One Group Wrapper Defeature Control",
          hint = "One Group Wrapper Defeature Control",
          visualId = "OneGroupWrapperDefeature")
public class OneGroupWrapperDefeatureControl extends WrapperDefeatureControl
{
  /**
   * Constructs an object with data retrieved from a remote registry.
   *
   * @param key the key for the java object on the server side
   */
  public OneGroupWrapperDefeatureControl(ClientServerObjectKey key)
  {
    super(key);
  }

  /**
   * Returns the part surface group.
   *
   * @return The part surface group.
   */
  public GeometryObjectGroup getPartSurfaceGroup()
  {
    return (GeometryObjectGroup)getClientServerObject("PartSurfaces");
  }

  /**
   * Collect managed objects.
   *
   * @return The objects in this defeature control
   */
  @Override
  public Collection<NamedObject> getObjectsInSet()
  {
    // A Collection<GeometryObject> cannot be returned as Collection<NamedObject>, so the surfaces
    // are copied into a new list. An empty group gives an empty list.
    Collection<GeometryObject> objects = getPartSurfaceGroup().getObjects();
    // A fresh list is built on each call, so changing it does not affect the group.
    Collection<NamedObject> no = new ArrayList();

    for (GeometryObject obj : objects)
    {
      no.add(obj);
    }

    return no;
  }
  
  /**
   * Returns the part surface group input.
   *
   * @return The part surface group input.
   */
  @StarBeanProperty(display = "Surfaces",
                    hint = "Specifies a group of surfaces between which feature retention should not occur")
  public DynamicQuerySelectorInput getPartSurfaceGroupInput()
  {
    // Each call wraps the live group in a new input object.
    return new DynamicQuerySelectorInput(getPartSurfaceGroup());
  }

  /**
   * Assigns input to the part surface group.
   *
   * @param v The assigned value.
   */
  public void setPartSurfaceGroupInput(DynamicQuerySelectorInput v)
  {
    // The input writes its selection or query into the group itself.
    v.applyTo(getPartSurfaceGroup());
  }

  @Override
  public String journalChild(ClientServerObject ob)
  {
    String j = asJournalSymbol() + ".";
    if (ob == getPartSurfaceGroup())
    {
      j += "getPartSurfaceGroup()";
    }
    else
    {
      j = super.journalChild(ob);
    }
    return j;
  }
}
