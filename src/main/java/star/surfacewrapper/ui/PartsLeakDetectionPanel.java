/*
 * Connects the leak detection panel to a surface wrapper auto mesher for part-based repair. Leak
 * detector lookup and ending detection are delegated to the mesher. The Organize tab is filled
 * with a part surface edit panel followed by a part create panel.
 */
package star.surfacewrapper.ui;

import star.meshing.PartRepresentation;
import star.meshing.PartSurfaceMeshWidget;
import star.meshing.ui.SurfaceMeshWidgetPartCreatePanel;
import star.meshing.ui.SurfaceMeshWidgetPartSurfaceEditPanel;
import star.surfacewrapper.LeakDetector;
import star.surfacewrapper.SurfaceWrapperAutoMesher;

/**
 * Panels to be put inside the Parts based surface wrapper repair
 * window.
 */
class PartsLeakDetectionPanel extends LeakDetectionPanel
{

    /**
     * Source of the leak detector and target of endPartLeakDetection.
     */
    SurfaceWrapperAutoMesher _mesher= null;
    private SurfaceMeshWidgetPartCreatePanel _partCreatePanel = null;

    public PartsLeakDetectionPanel(SurfaceWrapperAutoMesher mesher, PartRepresentation rep, PartSurfaceMeshWidget widget)
    {
        super(widget);
        _mesher = mesher;
    }

    @Override
    public LeakDetector getLeakDetector()
    {
        return _mesher.getLeakDetector();
    }

    @Override
    public void endLeakDetection()
    {
        _mesher.endPartLeakDetection();
    }

    /**
     * Create the panels to be put into the Organize tab.
     */
    @Override
    public void createPartSurfaceEditPanel()
    {
        // Fills the inherited _boundaryEditPanel field. The edit panel is added before the create
        // panel, so the Organize tab holds them in that order.
        _boundaryEditPanel = new SurfaceMeshWidgetPartSurfaceEditPanel(this);
        addToOrganizeTabPanel(_boundaryEditPanel);

        _partCreatePanel = new SurfaceMeshWidgetPartCreatePanel(this);
        addToOrganizeTabPanel(_partCreatePanel);
    }

}
