// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.meshing;

import star.common.GeometryPart;
import star.base.neo.ClientServerObjectKey;

public class MeshPart
    extends GeometryPart
{
    public MeshPart(ClientServerObjectKey key)
    {
        super(key);
    }
}
