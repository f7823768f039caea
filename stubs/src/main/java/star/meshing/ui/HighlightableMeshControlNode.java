// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.meshing.ui;

import java.beans.IntrospectionException;

import org.openide.util.actions.SystemAction;

import star.base.neo.ClientServerObject;
import star.base.neo.ui.ClientServerObjectNode;
import star.coremodule.actions.HighlightPartCurrentSceneAction;
import star.coremodule.actions.SimulationCustomizeAction;

public class HighlightableMeshControlNode
    extends ClientServerObjectNode
{
    public HighlightableMeshControlNode(ClientServerObject control)
        throws IntrospectionException
    {
        super(control);
    }

    @Override
    protected SystemAction[] createActions()
    {
        return new SystemAction[] {
            SystemAction.get(HighlightPartCurrentSceneAction.class),
            SystemAction.get(SimulationCustomizeAction.class)
        };
    }
}
