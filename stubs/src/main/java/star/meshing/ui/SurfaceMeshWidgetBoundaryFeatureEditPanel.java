// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.meshing.ui;

import star.meshing.SurfaceRep;

public class SurfaceMeshWidgetBoundaryFeatureEditPanel
    extends SurfaceMeshWidgetSurfaceCurveEditPanelBase
{
    public SurfaceMeshWidgetBoundaryFeatureEditPanel(SurfaceMeshWidgetPanel panel, SurfaceRep rep)
    {
        super(panel, "Boundaries");
    }
}
