// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.common;

import java.util.Collection;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.ClientServerObjectManager;

public class BoundaryManager
    extends ClientServerObjectManager<Boundary>
{
    public BoundaryManager(ClientServerObjectKey key)
    {
        super(key);
    }

    public Collection<Boundary> getBoundaries()
    {
        return getObjects();
    }
}
