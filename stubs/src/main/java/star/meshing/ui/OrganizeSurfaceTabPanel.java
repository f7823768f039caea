// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.meshing.ui;

import java.awt.event.KeyEvent;

/**
 * The tab whose panes organize the surface (boundaries, part surfaces, parts); panes may be added to it.
 */
public class OrganizeSurfaceTabPanel
    extends SurfaceMeshRepairTabPanelBase
{
    public OrganizeSurfaceTabPanel(SurfaceMeshRepairPanel panel)
    {
        super(panel);
        setName("Organize");
        setToolTipText("Organize the surface (Alt-O)");
    }

    public TaskPaneContainer getDNDTaskPaneContainer()
    {
        getTabPanes();
        return _taskPaneContainer;
    }

    @Override
    public int getMnemonic()
    {
        return KeyEvent.VK_O;
    }
}
