// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.meshing;

import star.base.neo.ClientServerObjectKey;
import star.common.GeometryPart;

public class MeshPart
    extends GeometryPart
{
    public MeshPart(ClientServerObjectKey key)
    {
        super(key);
    }
}
