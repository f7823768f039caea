// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.meshing;

import star.coremodule.SimulationProcessObject;
import star.coremodule.actions.SimulationLockOperation;
import star.meshing.ui.SurfaceMeshWidgetPanel;

/**
 * A simulation lock operation run from a surface mesh widget panel.
 */
public abstract class ManualRepairLockOperation
    extends SimulationLockOperation
{
    public ManualRepairLockOperation(SimulationProcessObject simDataObj, SurfaceMeshWidgetPanel panel)
    {
        super(simDataObj);
    }
}
