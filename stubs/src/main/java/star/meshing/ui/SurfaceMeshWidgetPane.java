// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.meshing.ui;

import java.util.Vector;

import javax.swing.AbstractButton;
import javax.swing.JPanel;

import star.base.neo.NeoGui;
import star.meshing.SurfaceMeshWidgetBase;

/**
 * One titled pane of a surface mesh widget panel.
 */
public class SurfaceMeshWidgetPane
    extends JPanel
{
    private final SurfaceMeshWidgetPanel _panel;
    private final Vector<AbstractButton> _toggleButtons = new Vector<>();

    public SurfaceMeshWidgetPane(SurfaceMeshWidgetPanel panel, String title)
    {
        _panel = panel;
        NeoGui.setVerticalLayout(this);
        setBorder(NeoGui.createTitledBorder(title));
    }

    public SurfaceMeshWidgetBase getWidget()
    {
        return _panel.getWidget();
    }

    /** The pane's tool buttons, released when the pane closes. */
    public Vector<AbstractButton> getToggleButtons()
    {
        return _toggleButtons;
    }

    public void onClose()
    {
        for (AbstractButton b : _toggleButtons) {
            b.setSelected(false);
        }
    }
}
