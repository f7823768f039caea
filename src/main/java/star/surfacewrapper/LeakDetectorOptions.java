package star.surfacewrapper;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;

/**
 * The detector options.
 *
 */
public class LeakDetectorOptions extends ClientServerObject
{
  /**
   * Constructs an object with data retrieved from a remote registry.
   *
   * @param key the key for the java object on the server side
   */
  public LeakDetectorOptions(ClientServerObjectKey key)
  {
    super(key);
  }

  /**
   * Get the source point for the leak path search algorithm.
   *
   * @return the source point of the leak search.
   */
  public LeakDetectorPoint getSourcePoint()
  {
    return (LeakDetectorPoint) getClientServerObject("SourcePoint");
  }

  /**
   * Get the target point group for the leak path search algorithm.
   *
   * @return the target point group for the leak search.
   */
  public LeakDetectorPointManager getTargetPoints()
  {
    return (LeakDetectorPointManager) getClientServerObject("TargetPoints");
  }

  /**
   * Children are matched by identity against fresh lookups. The journal text names the public
   * getters, so a replayed journal resolves the same child.
   */
  @Override
  public String journalChild(ClientServerObject ob)
  {
    String j = asJournalSymbol() + ".";
    if (ob == getSourcePoint())
    {
      j += "getSourcePoint()";
    }
    else if (ob == getTargetPoints())
    {
      j += "getTargetPoints()";
    }
    else
    {
      // Any other child falls back to the superclass journal form.
      j = super.journalChild(ob);
    }
    return j;
  }
}
