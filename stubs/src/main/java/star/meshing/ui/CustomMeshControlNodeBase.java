// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.meshing.ui;

import java.beans.IntrospectionException;
import java.util.LinkedList;

import org.openide.actions.CopyAction;
import org.openide.actions.DeleteAction;
import org.openide.actions.PasteAction;
import org.openide.util.actions.SystemAction;

import star.base.neo.NamedObject;
import star.base.neo.ui.NamedObjectNode;
import star.coremodule.actions.HighlightPartCurrentSceneAction;
import star.coremodule.actions.RenameObjectAction;
import star.coremodule.actions.SimulationCustomizeAction;

/**
 * The node of a custom mesh control: highlight, the subclass's actions after it, edit, copy, paste, delete, rename.
 */
public class CustomMeshControlNodeBase
    extends NamedObjectNode
{
    public CustomMeshControlNodeBase(NamedObject control)
        throws IntrospectionException
    {
        super(control);
    }

    public void getActionsAfterHighlight(LinkedList<SystemAction> actions)
    {
    }

    @Override
    protected SystemAction[] createActions()
    {
        LinkedList<SystemAction> actions = new LinkedList<>();
        actions.add(SystemAction.get(HighlightPartCurrentSceneAction.class));
        getActionsAfterHighlight(actions);
        actions.add(SystemAction.get(SimulationCustomizeAction.class));
        actions.add(null);
        actions.add(SystemAction.get(CopyAction.class));
        actions.add(SystemAction.get(PasteAction.class));
        actions.add(SystemAction.get(DeleteAction.class));
        actions.add(SystemAction.get(RenameObjectAction.class));
        return actions.toArray(new SystemAction[0]);
    }

    @Override
    public boolean canDestroy()
    {
        return true;
    }
}
