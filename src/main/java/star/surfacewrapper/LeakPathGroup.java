package star.surfacewrapper;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.NeoProperty;

/**
 * This class holds a group of leak paths
 */
public class LeakPathGroup extends ClientServerObject
{

  /**
   * Constructs an object with data retrieved from a remote registry.
   *
   * @param key the key for the java object on the server side
   */
  public LeakPathGroup(ClientServerObjectKey key)
  {
    super(key);
  }

  /**
   * Paths are keyed by the point's presentation name. Returns null when no path is stored for that
   * name. Points that share a name share one path.
   */
  public LeakPath getPath(LeakDetectorPoint p)
  {
    NeoProperty subprops = getPathDefinition();
    LeakPath lp = null;
    final String subkey = p.getPresentationName();
    if (subprops.containsKey(subkey))
    {
      lp = new LeakPath();
      lp.set(subkey, subprops);
    }
    return lp;
  }

  private NeoProperty getPathDefinition()
  {
    return getNeoProperty("PathDefinition");
  }

}
