// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.meshing.ui;

import javax.swing.JToggleButton;

/**
 * The global repair tool buttons: plain buttons, as the stand-in has no mesh to repair.
 */
public class SurfaceMeshWidgetGlobalButtons
{
    public static class ProjectVerticesButton
        extends JToggleButton
    {
        public ProjectVerticesButton(SurfaceMeshWidgetPanel panel, SurfaceMeshRepairTabPanelBase tab)
        {
            super("Project");
            setToolTipText("Project vertices onto a surface");
        }
    }

    public static class OffsetFacesButton
        extends JToggleButton
    {
        public OffsetFacesButton(SurfaceMeshWidgetPanel panel, SurfaceMeshRepairTabPanelBase tab)
        {
            super("Offset");
            setToolTipText("Offset the selected faces");
        }
    }
}
