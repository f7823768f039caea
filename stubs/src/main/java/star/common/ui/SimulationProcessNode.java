// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.common.ui;

import star.common.Simulation;
import star.coremodule.SimulationProcessObject;

public class SimulationProcessNode
    extends RootProcessNode
{
    private final SimulationProcessObject _processObject;

    public SimulationProcessNode(Simulation simulation)
    {
        super(simulation);
        _processObject = new SimulationProcessObject(simulation);
    }

    public SimulationView getSimulationView()
    {
        return getRootObjectView();
    }

    public SimulationProcessObject getSimulationProcessObject()
    {
        return _processObject;
    }
}
