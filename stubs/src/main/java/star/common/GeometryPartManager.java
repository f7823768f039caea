// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.common;

import star.base.neo.ClientServerObjectKey;
import star.base.neo.ClientServerObjectManager;

public class GeometryPartManager
    extends ClientServerObjectManager<GeometryPart>
{
    public GeometryPartManager(ClientServerObjectKey key)
    {
        super(key);
    }
}
