// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.meshing.actions;

import star.coremodule.actions.ActiveSimulationAction;

/**
 * A mesh operation's menu item that runs the host's mesher: the stand-in has none, so it shows, disabled.
 */
abstract class MeshOperationAction
    extends ActiveSimulationAction
{
    @Override
    public void setEnabled(boolean enabled)
    {
        super.setEnabled(false);
    }

    @Override
    public void performAction()
    {
    }
}
