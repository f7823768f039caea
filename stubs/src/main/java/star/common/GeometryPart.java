// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.common;

import java.util.Collection;
import java.util.Vector;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.ServerObject;

public class GeometryPart
    extends GeometryObject
{
    public GeometryPart(ClientServerObjectKey key)
    {
        super(key);
    }

    public Collection<PartSurface> getPartSurfaces()
    {
        Vector<PartSurface> surfaces = new Vector<>();
        for (ServerObject member : getServerObject().getMembers()) {
            surfaces.add(member.getProxy());
        }
        return surfaces;
    }

    @Override
    public Collection<Object> getChildren()
    {
        return new Vector<Object>(getPartSurfaces());
    }
}
