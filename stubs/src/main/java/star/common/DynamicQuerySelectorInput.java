// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.common;

import java.util.ArrayList;
import java.util.Collection;
import star.base.neo.ClientServerObject;

/**
 * The objects a group holds, to be applied to another group (or back to the same one).
 */
public class DynamicQuerySelectorInput
{
    private final ClientServerObjectGroup _group;
    private final Collection<ClientServerObject> _objects;

    public DynamicQuerySelectorInput(ClientServerObjectGroup group)
    {
        this(group, group.members(ClientServerObject.class));
    }

    public DynamicQuerySelectorInput(ClientServerObjectGroup group, Collection<? extends ClientServerObject> objects)
    {
        _group = group;
        _objects = new ArrayList<>(objects);
    }

    public ClientServerObjectGroup getGroup()
    {
        return _group;
    }

    public void applyTo(ClientServerObjectGroup group)
    {
        group.setObjects(_objects);
    }

    @Override
    public String toString()
    {
        return _objects.toString();
    }
}
