// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.common;

import java.util.Collection;
import star.base.neo.ClientServerObjectKey;

public class GeometryPartGroup
    extends ClientServerObjectGroup
{
    public GeometryPartGroup(ClientServerObjectKey key)
    {
        super(key);
    }

    public Collection<GeometryPart> getObjects()
    {
        return members(GeometryPart.class);
    }
}
