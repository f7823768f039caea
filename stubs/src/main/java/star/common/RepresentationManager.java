// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.common;

import star.base.neo.ClientServerObjectKey;
import star.base.neo.ClientServerObjectManager;
import star.meshing.SurfaceRep;

public class RepresentationManager
    extends ClientServerObjectManager<Representation>
{
    public RepresentationManager(ClientServerObjectKey key)
    {
        super(key);
    }

    public SurfaceRep hasInitialSurfaceRep()
    {
        Representation rep = getObject("Initial Surface");
        return rep instanceof SurfaceRep ? (SurfaceRep) rep : null;
    }
}
