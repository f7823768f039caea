// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.meshing.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.JComponent;
import javax.swing.KeyStroke;

import star.coremodule.SimulationProcessObject;

/**
 * A widget panel's action with a tooltip and key bindings in the panel's window.
 */
public abstract class BasicAction
    extends AbstractAction
{
    private final SurfaceMeshWidgetPanel _panel;

    public BasicAction(String tip, SurfaceMeshWidgetPanel panel)
    {
        putValue(SHORT_DESCRIPTION, tip);
        _panel = panel;
    }

    public void addKeyBinding(int keyCode, int modifiers, boolean onKeyRelease)
    {
        _panel.getInputMap(JComponent.WHEN_IN_FOCUSED_WINDOW).put(KeyStroke.getKeyStroke(keyCode, modifiers, onKeyRelease), this);
        _panel.getActionMap().put(this, this);
    }

    public SimulationProcessObject getSimulationProcessObject()
    {
        return _panel.getSimulationProcessObject();
    }

    @Override
    public void actionPerformed(ActionEvent e)
    {
        actionPerformedSpecific(e);
    }

    public abstract void actionPerformedSpecific(ActionEvent e);
}
