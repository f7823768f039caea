package star.surfacewrapper;

import java.util.Vector;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.ClientServerObjectManager;
import star.base.neo.NamedObject;

public class WrapperStatisticsManager extends ClientServerObjectManager {

  /**
   * default ctor
   * @param key object key
   */
  public WrapperStatisticsManager(ClientServerObjectKey key) 
  {
    super(key);
  }

  /**
   * Obtains the WrapperStatistics object for the specific part.
   * @param part the part
   * @return the WrapperStatistics or null if absent.
   */
  public WrapperStatistics hasWrapperStatistics(NamedObject part)
  {
    // The loop runs over a copy of the managed objects rather than the manager's own collection.
    // The first entry whose object key matches wins.
    Vector<WrapperStatistics> stats = new Vector<WrapperStatistics>(this.getObjects());
    for (WrapperStatistics ws : stats)
    {
      // Objects are matched by key, not by reference. A null part, or statistics with no object,
      // throws NullPointerException.
      if (ws.getObject().getObjectKey().equals(part.getObjectKey()))
        return ws;
    }
    return null;
  }

  @Override
  public Class<? extends ClientServerObject> getManagedType() {
    return ClientServerObject.class;
  }



}
