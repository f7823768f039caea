// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.meshing;

import star.common.SimulationObject;
import star.base.neo.ClientServerObjectKey;

public class AutoMeshOperation
    extends SimulationObject
{
    public AutoMeshOperation(ClientServerObjectKey key)
    {
        super(key);
    }
}
