// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.meshing.ui;

import javax.swing.JButton;
import javax.swing.JToggleButton;

/**
 * The repair tool buttons: plain buttons, as the stand-in has no mesh to repair.
 */
public class SurfaceMeshWidgetRepairButtons
{
    public static class DeleteFacesButton
        extends JButton
    {
        public DeleteFacesButton(SurfaceMeshWidgetPanel panel)
        {
            super("Delete");
            setToolTipText("Delete the selected faces");
        }
    }

    public static class CreateFacesButton
        extends JButton
    {
        public CreateFacesButton(SurfaceMeshWidgetPanel panel)
        {
            super("Create");
            setToolTipText("Create faces from the selected edges");
        }
    }

    public static class CollapseButton
        extends JButton
    {
        public CollapseButton(SurfaceMeshWidgetPanel panel)
        {
            super("Collapse");
            setToolTipText("Collapse the selected edges");
        }
    }

    public static class FillHolesButton
        extends JButton
    {
        public FillHolesButton(SurfaceMeshWidgetPanel panel, SurfaceMeshRepairTabPanelBase tab)
        {
            super("Fill Holes");
            setToolTipText("Fill the holes bounded by the selected edges");
        }
    }

    public static class PatchFillerButton
        extends JButton
    {
        public PatchFillerButton(SurfaceMeshWidgetPanel panel, SurfaceMeshRepairTabPanelBase tab)
        {
            super("Patch");
            setToolTipText("Patch the hole bounded by the selected edges");
        }
    }

    public static class SelectAddEdgesChaseButton
        extends JToggleButton
    {
        public SelectAddEdgesChaseButton(SurfaceMeshWidgetPanel panel, SurfaceMeshRepairTabPanelBase tab)
        {
            super("Chase Edges");
            setToolTipText("Select edges by chasing along them");
        }
    }

    public static class SelectEditCurvesButton
        extends JToggleButton
    {
        public SelectEditCurvesButton(SurfaceMeshWidgetPanel panel, SurfaceMeshRepairTabPanelBase tab)
        {
            super("Edit Curves");
            setToolTipText("Select and edit feature curves");
        }
    }
}
