package star.surfacewrapper;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.ClientServerObjectManager;

public class LeakDetectorPointManager extends ClientServerObjectManager
{
  /**
   * Constructs an object with data retrieved from a remote registry.
   *
   * @param key the key for the java object on the server side
   */
  public LeakDetectorPointManager(ClientServerObjectKey key)
  {
    super(key);
  }

  /**
   * The declared type is the generic ClientServerObject, so callers must cast children to
   * LeakDetectorPoint themselves.
   */
  @Override
  public Class<? extends ClientServerObject> getManagedType()
  {
    return ClientServerObject.class;
  }
}
