/*
 * Wraps a gap closure seed point manager as a tree node. Its context menu offers only the generic
 * new-object action, and the only kind of child it can create is a seed point type built against
 * this node.
 */
package star.surfacewrapper.ui;

import java.beans.IntrospectionException;

import org.openide.util.actions.SystemAction;
import org.openide.util.datatransfer.NewType;

import star.base.neo.ui.ClientServerObjectManagerNode;
import star.common.ui.SeedPointType;
import star.coremodule.actions.NewObjectAction;
import star.surfacewrapper.GapClosureSeedPointManager;

public class GapClosureSeedPointManagerNode extends ClientServerObjectManagerNode
{
  public GapClosureSeedPointManagerNode(GapClosureSeedPointManager p) throws IntrospectionException
  {
    super(p);
  }
  
  public GapClosureSeedPointManager getGapClosureSeedPointManager() {
    return (GapClosureSeedPointManager) getBean();
  }

  protected SystemAction[] createActions() 
  {
    // SystemAction.get returns the shared instance of the action class rather than building a new
    // action each time.
    return new SystemAction[] { SystemAction.get(NewObjectAction.class) };
  }

  public NewType[] getNewTypes()
  {
    return new NewType[] {
      new SeedPointType(this)};
  }
}
