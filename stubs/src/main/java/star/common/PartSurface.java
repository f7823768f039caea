// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.common;

import star.base.neo.ClientServerObjectKey;

public class PartSurface
    extends GeometryObject
    implements Selectable
{
    public PartSurface(ClientServerObjectKey key)
    {
        super(key);
    }

    public GeometryPart getPart()
    {
        return (GeometryPart) getParent();
    }
}
