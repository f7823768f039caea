// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.meshing.actions;

import star.coremodule.actions.CurrentSceneAction;
import star.meshing.SurfaceRep;

/**
 * An action on the simulation's initial surface representation.
 */
public abstract class SingleSurfaceRepAction
    extends CurrentSceneAction
{
    protected abstract void performActionOnSurfaceRep(SurfaceRep surfaceRep);

    @Override
    public void performAction()
    {
        performActionOnSurfaceRep(getSimulationProcessObject().getSimulation().getRepresentationManager().hasInitialSurfaceRep());
    }
}
