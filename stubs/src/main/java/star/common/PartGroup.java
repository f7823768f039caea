// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.common;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.NamedObject;

public class PartGroup
    extends ClientServerObjectGroup
{
    public PartGroup(ClientServerObjectKey key)
    {
        super(key);
    }

    public Collection<NamedObject> getParts()
    {
        return members(NamedObject.class);
    }

    public void addPart(NamedObject part)
    {
        List<NamedObject> parts = new ArrayList<>(getParts());
        parts.add(part);
        setObjects(parts);
    }

    public void removePart(NamedObject part)
    {
        removeParts(List.of(part));
    }

    public void removeParts(Collection<? extends NamedObject> parts)
    {
        List<NamedObject> kept = new ArrayList<>(getParts());
        kept.removeAll(parts);
        setObjects(kept);
    }
}
