// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.meshing.ui;

public class SurfaceMeshWidgetPartSurfaceEditPanel
    extends SurfaceMeshWidgetSurfaceCurveEditPanelBase
{
    public SurfaceMeshWidgetPartSurfaceEditPanel(SurfaceMeshWidgetPanel panel)
    {
        super(panel, "Part Surfaces");
    }
}
