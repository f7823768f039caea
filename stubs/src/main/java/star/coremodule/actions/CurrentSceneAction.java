// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.coremodule.actions;

import star.coremodule.SimulationProcessObject;
import star.vis.Scene;
import star.vis.VisRegistry;

public abstract class CurrentSceneAction
    extends ActiveSimulationAction
{
    /** The selected scene when it shows the activated nodes' simulation, else null. */
    protected Scene getCurrentScene()
    {
        Scene scene = VisRegistry.getDefault().getSelectedScene();
        SimulationProcessObject process = getSimulationProcessObject();
        return scene != null && process != null && scene.getSimulation() == process.getSimulation() ? scene : null;
    }
}
