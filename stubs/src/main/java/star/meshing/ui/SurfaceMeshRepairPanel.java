// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.meshing.ui;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTabbedPane;
import javax.swing.event.ChangeEvent;
import javax.swing.event.ChangeListener;

import star.base.neo.NeoGui;
import star.meshing.PartSurfaceMeshWidget;
import star.meshing.SurfaceMeshWidgetBase;

/**
 * The surface mesh repair panel shown beside the scene: tabs of task panes, tool panes and an undo/redo bar.
 * Closing it closes its tabs and panes and stops the widget.
 */
public class SurfaceMeshRepairPanel
    extends SurfaceMeshWidgetPanel
{
    public static final int SURFACE_MODE = 1;
    public static final int PART_MODE = 2;

    protected JTabbedPane _baseTabPane = null;
    protected Vector<SurfaceMeshRepairTabPanelBase> _tabPanels = new Vector<>();
    protected Vector<SurfaceMeshWidgetPane> _toolPanes = new Vector<>();
    protected SurfaceMeshWidgetSelectPanel _selectionPanel = null;
    protected SurfaceMeshWidgetDisplayPanel _displayPanel = null;
    protected JPanel _undoRedoPanel = null;
    private JLabel _selectionLabel;

    public SurfaceMeshRepairPanel(SurfaceMeshWidgetBase widget, boolean repairMode)
    {
        super(widget);
        widget.addPropertyChangeListener(e -> {
            if ("SelectedFaces".equals(e.getPropertyName())) {
                updateAfterSelectionChange(widget.getSelectedFaces().size(), 0, 0);
            }
        });
    }

    public int getMode()
    {
        return getWidget() instanceof PartSurfaceMeshWidget ? PART_MODE : SURFACE_MODE;
    }

    public JPanel createUndoRedoPanel()
    {
        JPanel panel = NeoGui.createHorizontalBoxPanel();
        JButton undo = new JButton("Undo");
        JButton redo = new JButton("Redo");
        // the stand-in keeps no mesh edits to undo or redo
        undo.setEnabled(false);
        redo.setEnabled(false);
        _selectionLabel = new JLabel();
        panel.add(undo);
        panel.add(redo);
        panel.add(NeoGui.unrelatedHorizontalStrut());
        panel.add(_selectionLabel);
        updateAfterSelectionChange(0, 0, 0);
        return panel;
    }

    public void setAuxPanel(JPanel panel)
    {
        add(panel, BorderLayout.SOUTH);
    }

    public void updateAfterSelectionChange(int numSelectedFaces, int numSelectedEdges, int numSelectedVertices)
    {
        if (_selectionLabel != null) {
            _selectionLabel.setText("Selected: " + numSelectedFaces + " faces, " + numSelectedEdges + " edges, "
                + numSelectedVertices + " vertices");
        }
    }

    /** The scene lays the panel out beside itself; there is no layered pane to install over it. */
    public void installLayeredPane(boolean floating)
    {
    }

    public void onClose()
    {
        for (SurfaceMeshRepairTabPanelBase tab : _tabPanels) {
            tab.onClose();
        }
        for (SurfaceMeshWidgetPane pane : _toolPanes) {
            pane.onClose();
        }
        getWidget().stop();
    }

    /** Leaves the tab shown before and enters the tab now shown. */
    public static class TabChangeListener
        implements ChangeListener
    {
        private final SurfaceMeshRepairPanel _panel;
        private SurfaceMeshRepairTabPanelBase _current;

        public TabChangeListener(SurfaceMeshRepairPanel panel)
        {
            _panel = panel;
        }

        @Override
        public void stateChanged(ChangeEvent e)
        {
            if (_current != null) {
                _current.leave();
            }
            _current = (SurfaceMeshRepairTabPanelBase) _panel._baseTabPane.getSelectedComponent();
            if (_current != null) {
                _current.enter();
            }
        }
    }
}
