// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.common.ui;

import star.common.Simulation;
import star.coremodule.StarBeanNode;

/**
 * The host's top of one simulation: its tree and selection.
 */
public class RootProcessNode
{
    private final SimulationView _view;

    public RootProcessNode(Simulation simulation)
    {
        _view = new SimulationView(StarBeanNode.createNode(simulation));
    }

    public SimulationView getRootObjectView()
    {
        return _view;
    }
}
