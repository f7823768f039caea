// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.common;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.ClientServerObjectManager;

public abstract class SeedPointManager
    extends ClientServerObjectManager<ClientServerObject>
{
    public SeedPointManager(ClientServerObjectKey key)
    {
        super(key);
    }

    public abstract SeedPoint createSeedPoint();
}
