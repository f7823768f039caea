// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.common.ui;

import java.util.HashMap;
import java.util.Map;

import star.common.Simulation;

/**
 * One process node per simulation, made when first asked for.
 */
public class SimulationProcessNodeManager
{
    private static final SimulationProcessNodeManager SINGLETON = new SimulationProcessNodeManager();
    private final Map<Simulation, SimulationProcessNode> _nodes = new HashMap<>();

    public static SimulationProcessNodeManager getSingleton()
    {
        return SINGLETON;
    }

    public synchronized SimulationProcessNode getSimulationNode(Simulation simulation)
    {
        return _nodes.computeIfAbsent(simulation, SimulationProcessNode::new);
    }
}
