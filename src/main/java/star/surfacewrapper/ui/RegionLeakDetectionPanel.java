package star.surfacewrapper.ui;

import star.meshing.SurfaceMeshWidget;
import star.meshing.SurfaceRep;
import star.meshing.ui.SurfaceMeshWidgetBoundaryFeatureEditPanel;
import star.surfacewrapper.LeakDetector;
import star.surfacewrapper.SurfaceWrapperMeshingModel;

/**
 * Panels to be put inside the surface wrapper repair window.
 */
class RegionLeakDetectionPanel extends LeakDetectionPanel
{

    /**
     * The model supplies the leak detector and ends detection. The surface representation is
     * passed to the boundary feature edit panel.
     */
    SurfaceWrapperMeshingModel _model = null;
    SurfaceRep _rep = null;

    public RegionLeakDetectionPanel(SurfaceWrapperMeshingModel model, SurfaceRep rep,
            SurfaceMeshWidget widget)
    {
        super(widget);
        _model = model;
        _rep = rep;
    }

    @Override
    public LeakDetector getLeakDetector()
    {
        return _model.getLeakDetector();
    }

    @Override
    public void endLeakDetection()
    {
        _model.endLeakDetection();
    }

    /**
     * Create the boundary feature edit panel for the surface and add it to the Organize tab.
     */
    @Override
    public void createPartSurfaceEditPanel()
    {
        // Only a boundary feature edit panel is added here, built for the representation given at
        // construction.
        _boundaryEditPanel = new SurfaceMeshWidgetBoundaryFeatureEditPanel(this, _rep);
        addToOrganizeTabPanel(_boundaryEditPanel);
    }
}
