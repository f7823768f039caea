// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.common.ui;

import star.common.Simulation;

public class RootProcessNodeManager
{
    private static final RootProcessNodeManager SINGLETON = new RootProcessNodeManager();

    public static RootProcessNodeManager getSingleton()
    {
        return SINGLETON;
    }

    public RootProcessNode getRootProcessNode(Simulation simulation)
    {
        return SimulationProcessNodeManager.getSingleton().getSimulationNode(simulation);
    }
}
