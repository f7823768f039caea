// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.common;

import java.util.Collection;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.NamedObject;

public class GeometryObjectGroup
    extends ClientServerObjectGroup
{
    public GeometryObjectGroup(ClientServerObjectKey key)
    {
        super(key);
    }

    public Collection<GeometryObject> getObjects()
    {
        return members(GeometryObject.class);
    }

    public Collection<NamedObject> getNamedObjects()
    {
        return members(NamedObject.class);
    }

    public Collection<GeometryPart> getLeafParts()
    {
        return members(GeometryPart.class);
    }

    public Collection<PartSurface> getPartSurfaces()
    {
        return members(PartSurface.class);
    }

    public boolean isEmpty()
    {
        return getObjects().isEmpty();
    }

    public void setObjects(Collection<?> objects, boolean notify)
    {
        setObjects(objects);
    }
}
