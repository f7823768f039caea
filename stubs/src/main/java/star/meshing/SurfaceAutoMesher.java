// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.meshing;

import star.base.neo.ClientServerObjectKey;
import star.base.neo.NamedObject;

public class SurfaceAutoMesher
    extends NamedObject
{
    public SurfaceAutoMesher(ClientServerObjectKey key)
    {
        super(key);
    }

    public AutoMeshOperation getOperation()
    {
        return (AutoMeshOperation) getParent().getParent();
    }
}
