/*
 * Decides when a Highlight action for the active simulation is enabled, and performs it.
 * setEnabled(true) enables it only when highlighting is off, a scene is selected, that scene
 * belongs to the same simulation, and the selection holds a contact prevention set, parts contact
 * prevention set or wrapper defeature control. performAction passes the selected Nodes to the
 * selected scene's highlightPart.
 */
package star.surfacewrapper;

import java.util.Collection;

import org.openide.nodes.Node;

import star.common.Simulation;
import star.coremodule.SimulationProcessObject;
import star.coremodule.actions.ActiveSimulationAction;
import star.coremodule.services.VisSettings;
import star.locale.annotation.StarAction;
import star.vis.Scene;
import star.vis.VisRegistry;

@StarAction(display="Highlight")
public class HighlightContactPreventionBoundariesAction extends ActiveSimulationAction
{
    @Override
    public void setEnabled(boolean b)
    {
        if (!b)
        {
            super.setEnabled(b);
        }
        else
        {
            SimulationProcessObject simObj = getSimulationProcessObject();
            // Stays true when no scene is selected, because haveCurrentScene then disables the
            // action anyway.
            boolean isSameSimulation = true;
            Scene scene = VisRegistry.getDefault().getSelectedScene();
            if (scene != null)
            {
                Simulation sceneSim = Simulation.getInstance(scene);
                // A null process object gives null here, so the check passes only if the scene's
                // simulation is also null.
                Simulation simObjSim = simObj != null? simObj.getSimulation() : null;
                isSameSimulation = sceneSim == simObjSim;
            }
            super.setEnabled(!VisSettings.getDefault().isHighlight()
                    && hasHighlightableParts()
                    && haveCurrentScene()
                    && isSameSimulation);
        }
    }

    public boolean hasHighlightableParts()
    {
        return !lookupObjects(ContactPreventionSet.class).isEmpty() ||
                !lookupObjects(PartsContactPreventionSet.class).isEmpty() ||
                !lookupObjects(WrapperDefeatureControl.class).isEmpty();
    }

    private boolean haveCurrentScene()
    {
        return VisRegistry.getDefault().getSelectedScene() != null;
    }

    public void performAction()
    {
        Scene scene = VisRegistry.getDefault().getSelectedScene();
        Collection<Node> highlightableNodes = lookupObjects(Node.class);

        // Nothing is highlighted when no scene is selected at call time.
        if (scene != null)
        {
            scene.highlightPart(highlightableNodes.toArray(new Node[0]));
        }
    }
}
