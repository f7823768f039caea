// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.common;

import star.base.neo.ClientServerObjectKey;
import star.base.neo.ClientServerObjectManager;

public class ContinuumManager
    extends ClientServerObjectManager<PhysicsContinuum>
{
    public ContinuumManager(ClientServerObjectKey key)
    {
        super(key);
    }
}
