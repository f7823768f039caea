// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.meshing;

import star.base.neo.ClientServerObjectKey;
import star.common.Representation;
import star.vis.Scene;

public class SurfaceRep
    extends Representation
{
    public SurfaceRep(ClientServerObjectKey key)
    {
        super(key);
    }

    public SurfaceMeshWidget startSurfaceMeshWidget(Scene scene)
    {
        return SurfaceMeshWidgetBase.start(SurfaceMeshWidget.class, scene);
    }
}
