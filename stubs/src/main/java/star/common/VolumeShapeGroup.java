// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.common;

import java.util.Collection;
import star.base.neo.ClientServerObjectKey;

public class VolumeShapeGroup
    extends ClientServerObjectGroup
{
    public VolumeShapeGroup(ClientServerObjectKey key)
    {
        super(key);
    }

    public Collection<VolumeShape> getObjects()
    {
        return members(VolumeShape.class);
    }
}
