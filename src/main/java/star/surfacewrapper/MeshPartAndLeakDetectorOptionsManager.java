package star.surfacewrapper;

import java.util.Collection;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.ClientServerObjectManager;
import star.meshing.MeshPart;

public class MeshPartAndLeakDetectorOptionsManager extends ClientServerObjectManager<MeshPartAndLeakDetectorOptionsPair>
{

  /**
   * Constructs an object with data retrieved from a remote registry.
   *
   * @param key the key for the java object on the server side
   */
  public MeshPartAndLeakDetectorOptionsManager(ClientServerObjectKey key)
  {
    super(key);
  }
  
  /**
   * Returns the pair with the given mesh part.
   *
   * @return The pair with the given mesh part.
   *
   * @param part The mesh part.
   */
  public MeshPartAndLeakDetectorOptionsPair getMeshPartAndLeakDetectorOptionsPair(MeshPart part)
  {
    // Linear scan that returns the first pair whose part equals the given one, or null if none
    // does.
    Collection<Object> allPairsObj = this.getChildren();
    for (Object pairObj : allPairsObj)
    {
      MeshPartAndLeakDetectorOptionsPair pair = (MeshPartAndLeakDetectorOptionsPair)pairObj;
      // Assumes every pair has a non-null part. A pair without one throws here.
      if (pair.getPart().equals(part)) 
        return pair;
    }
    return null;
  }
  
/**
   * Returns the options for the given mesh part.
   *
   * @return The options for the given mesh part.
   *
   * @param part The mesh part.
   */
  public LeakDetectorOptions getPartLeakDetectorOptions(MeshPart part)
  {
    // Uses the same matching rule as getMeshPartAndLeakDetectorOptionsPair, so both lookups agree
    // on which pair belongs to a part.
    Collection<Object> allPairsObj = this.getChildren();
    for (Object pairObj : allPairsObj)
    {
      MeshPartAndLeakDetectorOptionsPair pair = (MeshPartAndLeakDetectorOptionsPair)pairObj;
      if (pair.getPart().equals(part)) 
        return pair.getLeakDetectorOptions();
    }
    return null;
  }
  
  @Override
  public String journalChild(ClientServerObject ob)
  {
    String j = asJournalSymbol() + ".";
    if (ob instanceof MeshPartAndLeakDetectorOptionsPair)
    {
      MeshPartAndLeakDetectorOptionsPair pair = (MeshPartAndLeakDetectorOptionsPair)ob;
      MeshPart part = pair.getPart();
      // The pair is journaled as a lookup by its part. Replay therefore depends on each part
      // having at most one pair.
      j += "getMeshPartAndLeakDetectorOptionsPair(" + part.asJournalSymbol() + ")";
    }
    else
    {
      j = super.journalChild(ob);
    }
    return j;
  }
  
  @Override
  public Class<? extends ClientServerObject> getManagedType() 
  {
    return MeshPartAndLeakDetectorOptionsPair.class;
  }

}
