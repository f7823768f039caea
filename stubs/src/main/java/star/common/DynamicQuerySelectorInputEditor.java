// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.common;

import java.util.List;

import star.base.neo.ClientServerObject;
import star.coremodule.objectselector.ObjectSelectorInputEditor;

/**
 * The property sheet's choice of the objects of a group, as for an object selector.
 */
public class DynamicQuerySelectorInputEditor
    extends ObjectSelectorInputEditor
{
    @Override
    protected ClientServerObject getGroup()
    {
        return ((DynamicQuerySelectorInput) getValue()).getGroup();
    }

    @Override
    protected Object newValue(List<ClientServerObject> selected)
    {
        return new DynamicQuerySelectorInput((ClientServerObjectGroup) getGroup(), selected);
    }
}
