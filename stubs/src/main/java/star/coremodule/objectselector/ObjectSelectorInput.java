// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.coremodule.objectselector;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import star.base.neo.ClientServerObject;

/**
 * The objects selected in a group, as a property value.
 */
public class ObjectSelectorInput
{
    private final ClientServerObject _group;
    private final List<Object> _selected;

    public ObjectSelectorInput(ClientServerObject group)
    {
        this(group, group.getChildren());
    }

    public ObjectSelectorInput(ClientServerObject group, Collection<?> selected)
    {
        _group = group;
        _selected = new ArrayList<>(selected);
    }

    public ClientServerObject getGroup()
    {
        return _group;
    }

    @SuppressWarnings("unchecked")
    public <T> List<T> getSelectedInstances()
    {
        return (List<T>) _selected;
    }

    @Override
    public String toString()
    {
        return _selected.toString();
    }
}
