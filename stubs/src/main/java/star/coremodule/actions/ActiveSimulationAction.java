// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.coremodule.actions;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.Action;

import org.openide.nodes.Node;
import org.openide.util.HelpCtx;
import org.openide.util.Lookup;
import org.openide.util.actions.NodeAction;

import star.common.Simulation;
import star.common.ui.SimulationProcessNodeManager;
import star.coremodule.SimulationProcessObject;
import star.coremodule.StarBeanNode;
import star.locale.annotation.StarAction;

/**
 * An action on the activated nodes of a simulation tree. Its name is the @StarAction display; enable(nodes) asks
 * setEnabled(true), which subclasses override to add their conditions.
 */
public abstract class ActiveSimulationAction
    extends NodeAction
{
    private Node[] _nodes = new Node[0];
    private boolean _enabled;

    @Override
    public String getName()
    {
        StarAction a = getClass().getAnnotation(StarAction.class);
        return a != null ? a.display() : getClass().getSimpleName();
    }

    @Override
    public HelpCtx getHelpCtx()
    {
        return HelpCtx.DEFAULT_HELP;
    }

    @Override
    protected boolean asynchronous()
    {
        return false;
    }

    @Override
    public Action createContextAwareInstance(Lookup context)
    {
        Node[] nodes = context.lookupAll(Node.class).toArray(new Node[0]);
        Action action = new AbstractAction(getName())
        {
            @Override
            public void actionPerformed(ActionEvent e)
            {
                performAction(nodes);
            }
        };
        action.setEnabled(enable(nodes));
        return action;
    }

    @Override
    protected boolean enable(Node[] nodes)
    {
        _nodes = nodes;
        setEnabled(nodes.length > 0);
        return _enabled;
    }

    @Override
    public void setEnabled(boolean enabled)
    {
        _enabled = enabled;
    }

    /**
     * This stub's isEnabled returns only the flag last stored through setEnabled, normally by
     * enable(nodes), whereas NetBeans' NodeAction works out enablement from the currently
     * activated nodes by calling enable.
     */
    @Override
    public boolean isEnabled()
    {
        return _enabled;
    }

    @Override
    protected void performAction(Node[] nodes)
    {
        _nodes = nodes;
        performAction();
    }

    @Override
    public abstract void performAction();

    public <T> T lookupObject(Class<T> type)
    {
        Collection<T> found = lookupObjects(type);
        return found.isEmpty() ? null : found.iterator().next();
    }

    public <T> Collection<T> lookupObjects(Class<T> type)
    {
        List<T> found = new ArrayList<>();
        for (Node n : _nodes) {
            if (type.isInstance(n)) {
                found.add(type.cast(n));
            } else if (n instanceof StarBeanNode && type.isInstance(((StarBeanNode) n).getObject())) {
                found.add(type.cast(((StarBeanNode) n).getObject()));
            }
        }
        return found;
    }

    public SimulationProcessObject getSimulationProcessObject()
    {
        StarBeanNode node = lookupObject(StarBeanNode.class);
        Simulation simulation = node == null ? null : node.getSimulation();
        return simulation == null ? null
                : SimulationProcessNodeManager.getSingleton().getSimulationNode(simulation).getSimulationProcessObject();
    }
}
