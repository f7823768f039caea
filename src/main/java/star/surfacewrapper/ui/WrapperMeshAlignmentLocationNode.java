/*
 * Tree node for a wrapper mesh alignment location. On construction it finds the owning simulation
 * through the location's parent and registers a WrapperMeshAlignmentLocationHighlightItemHandler
 * with that simulation's highlight manager. Its context menu offers edit, customize, copy and
 * paste.
 */
package star.surfacewrapper.ui;

import java.beans.IntrospectionException;

import org.openide.actions.CopyAction;
import org.openide.actions.PasteAction;
import org.openide.util.actions.SystemAction;

import star.base.neo.ui.ClientServerObjectNode;
import star.common.ReferenceValueManager;
import star.common.Simulation;
import star.coremodule.actions.SimulationCustomizeAction;
import star.meshing.AutoMeshDefaultValuesManager;
import star.surfacewrapper.WrapperMeshAlignmentLocation;
import star.surfacewrapper.WrapperMeshAlignmentLocationEditAction;

public class WrapperMeshAlignmentLocationNode extends ClientServerObjectNode
{
    private WrapperMeshAlignmentLocation _point;

  public WrapperMeshAlignmentLocation getPoint()
  {
    return _point;
  }

  public WrapperMeshAlignmentLocationNode(WrapperMeshAlignmentLocation aPoint) throws IntrospectionException
    {
        super(aPoint);
        _point = aPoint;
      Simulation sim = null;
      // The parent must be a ReferenceValueManager or an AutoMeshDefaultValuesManager; any other
      // parent fails the cast in the else branch.
      if( _point.getParent() instanceof ReferenceValueManager )
      {
        sim = ((ReferenceValueManager)_point.getParent()).getSimulation();
      }
      else
      {
        sim = ((AutoMeshDefaultValuesManager)_point.getParent()).getSimulation();
      }
      // Registration is skipped when no simulation is found; each node constructed with one
      // registers its own new handler instance.
      if(sim!=null)
      {
        sim.getSceneManager().getHighlightManager().registerNodeHighlightItemHandler(
          new WrapperMeshAlignmentLocationHighlightItemHandler());
      }
    }

    protected SystemAction[] createActions() {
        // The null entry separates the edit and customize actions from copy and paste.
        return new SystemAction[] {
            SystemAction.get(WrapperMeshAlignmentLocationEditAction.class),
            SystemAction.get(SimulationCustomizeAction.class),
            null,
            SystemAction.get(CopyAction.class),
            SystemAction.get(PasteAction.class)
        };
    }

}
