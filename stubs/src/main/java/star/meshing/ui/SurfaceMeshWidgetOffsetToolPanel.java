// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.meshing.ui;

/**
 * The offset-faces tool pane; in repair mode the widget's faces may be offset (the stand-in has no mesh to offset).
 */
public class SurfaceMeshWidgetOffsetToolPanel
    extends SurfaceMeshWidgetPane
{
    public SurfaceMeshWidgetOffsetToolPanel(SurfaceMeshWidgetPanel panel)
    {
        super(panel, "Offset Faces");
    }

    protected void enableRepairMode()
    {
    }

    protected void disableRepairMode()
    {
    }
}
