package star.surfacewrapper;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.meshing.MeshPart;

public class MeshPartAndLeakDetectorOptionsPair extends ClientServerObject
{

  /**
   * Constructs an object with data retrieved from a remote registry.
   *
   * @param key the key for the java object on the server side
   */
  public MeshPartAndLeakDetectorOptionsPair(ClientServerObjectKey key)
  {
    super(key);    
  }
  
  public MeshPart getPart()
  {
    return (MeshPart)getClientServerObject("Part");
  }

  public LeakDetectorOptions getLeakDetectorOptions()
  {
    return (LeakDetectorOptions)getClientServerObject("LeakDetectorOptions");
  }
  
  /**
   * Only the options child is given a getter form here. Every other child, including the part,
   * goes through the superclass.
   */
  @Override
  public String journalChild(ClientServerObject ob)
  {
    String j = asJournalSymbol() + ".";
    if (ob == getLeakDetectorOptions())
    {
      j += "getLeakDetectorOptions()";
    }
    else
    {
      j = super.journalChild(ob);
    }
    return j;
  }
}
