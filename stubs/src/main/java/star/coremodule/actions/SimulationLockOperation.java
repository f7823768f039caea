// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.coremodule.actions;

import star.coremodule.SimulationProcessObject;

/**
 * An operation on a simulation: execute() runs performAction() then finish().
 */
public abstract class SimulationLockOperation
{
    private final SimulationProcessObject _simulationProcessObject;

    public SimulationLockOperation(SimulationProcessObject simulationProcessObject)
    {
        _simulationProcessObject = simulationProcessObject;
    }

    public SimulationProcessObject getSimulationProcessObject()
    {
        return _simulationProcessObject;
    }

    public void execute()
    {
        performAction();
        finish();
    }

    protected abstract void performAction();

    public void finish()
    {
    }
}
