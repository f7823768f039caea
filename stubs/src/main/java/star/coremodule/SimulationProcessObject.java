// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.coremodule;

import star.common.Simulation;
import star.common.ui.SimulationProcessNode;
import star.common.ui.SimulationProcessNodeManager;

/**
 * The client's handle of one open simulation, which operations lock.
 */
public class SimulationProcessObject
{
    private final Simulation _simulation;

    public SimulationProcessObject(Simulation simulation)
    {
        _simulation = simulation;
    }

    public Simulation getSimulation()
    {
        return _simulation;
    }

    public SimulationProcessNode getSimulationProcessNode()
    {
        return SimulationProcessNodeManager.getSingleton().getSimulationNode(_simulation);
    }
}
