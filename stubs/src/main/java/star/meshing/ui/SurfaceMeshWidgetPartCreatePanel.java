// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.meshing.ui;

import javax.swing.JLabel;

import star.common.GeometryPart;
import star.meshing.PartSurfaceMeshWidget;

/**
 * Lists the parts the widget works on.
 */
public class SurfaceMeshWidgetPartCreatePanel
    extends SurfaceMeshWidgetPane
{
    public SurfaceMeshWidgetPartCreatePanel(SurfaceMeshWidgetPanel panel)
    {
        super(panel, "Parts");
        for (GeometryPart part : ((PartSurfaceMeshWidget) panel.getWidget()).getActiveParts()) {
            add(new JLabel(part.getPresentationName()));
        }
    }
}
