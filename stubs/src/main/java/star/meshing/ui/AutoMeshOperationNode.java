// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.meshing.ui;

import java.beans.IntrospectionException;
import java.util.ArrayList;
import java.util.List;

import org.openide.util.actions.SystemAction;

import star.base.neo.ui.NamedObjectNode;
import star.coremodule.actions.SimulationCustomizeAction;
import star.meshing.AutoMeshOperation;
import star.meshing.actions.ExecuteMeshOperationAction;

/**
 * The node of a mesh operation: its menu is getManipulationActions().
 */
public class AutoMeshOperationNode
    extends NamedObjectNode
{
    protected AutoMeshOperation _operation;

    public AutoMeshOperationNode(AutoMeshOperation operation)
        throws IntrospectionException
    {
        super(operation);
        _operation = operation;
    }

    @Override
    protected SystemAction[] createActions()
    {
        return getManipulationActions().toArray(new SystemAction[0]);
    }

    protected List<SystemAction> getManipulationActions()
    {
        List<SystemAction> actions = new ArrayList<>();
        actions.add(SystemAction.get(ExecuteMeshOperationAction.class));
        actions.add(getEditAction());
        return actions;
    }

    protected SystemAction getEditAction()
    {
        return SystemAction.get(SimulationCustomizeAction.class);
    }
}
