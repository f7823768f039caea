// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.meshing.ui;

import java.awt.BorderLayout;
import java.awt.Component;
import java.util.Vector;

import javax.swing.Icon;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

import star.base.neo.NeoGui;

/**
 * One tab of a surface mesh repair panel: a column of task panes, then the tab's options.
 */
public class SurfaceMeshRepairTabPanelBase
    extends JPanel
{
    protected TaskPaneContainer _taskPaneContainer = null;
    protected JPanel _optionsPanel = null;
    private final SurfaceMeshRepairPanel _panel;

    public SurfaceMeshRepairTabPanelBase(SurfaceMeshRepairPanel panel)
    {
        super(new BorderLayout());
        _panel = panel;
    }

    public SurfaceMeshRepairPanel getPanel()
    {
        return _panel;
    }

    public void buildWidgets()
    {
        _taskPaneContainer = new TaskPaneContainer();
        _optionsPanel = NeoGui.createVerticalBoxPanel();
        JPanel top = new JPanel(new BorderLayout());
        top.add(_taskPaneContainer, BorderLayout.NORTH);
        add(new JScrollPane(top), BorderLayout.CENTER);
    }

    public Vector<SurfaceMeshWidgetPane> getTabPanes()
    {
        if (_taskPaneContainer == null) {
            buildWidgets();
        }
        return _taskPaneContainer.getTaskPanes();
    }

    public void enter()
    {
    }

    public void leave()
    {
    }

    public void onClose()
    {
    }

    public Icon getIcon()
    {
        return null;
    }

    public int getMnemonic()
    {
        return 0;
    }

    /** The column of task panes of a tab. */
    public static class TaskPaneContainer
        extends JPanel
    {
        public TaskPaneContainer()
        {
            NeoGui.setVerticalLayout(this);
        }

        public void addTaskPane(SurfaceMeshWidgetPane pane)
        {
            add(pane);
        }

        public Vector<SurfaceMeshWidgetPane> getTaskPanes()
        {
            Vector<SurfaceMeshWidgetPane> panes = new Vector<>();
            for (Component c : getComponents()) {
                if (c instanceof SurfaceMeshWidgetPane) {
                    panes.add((SurfaceMeshWidgetPane) c);
                }
            }
            return panes;
        }
    }
}
