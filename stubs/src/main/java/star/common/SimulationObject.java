// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.common;

import star.base.neo.ClientServerObjectKey;
import star.base.neo.NamedObject;

public class SimulationObject
    extends NamedObject
{
    public SimulationObject(ClientServerObjectKey key)
    {
        super(key);
    }

    public Simulation getSimulation()
    {
        return Simulation.getInstance(this);
    }
}
