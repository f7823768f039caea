// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.meshing.ui;

import javax.swing.JComboBox;

import star.base.neo.ClientServerObject;
import star.base.neo.NamedObject;
import star.base.neo.NeoGui;

/**
 * A pane choosing the current one of the widget's faces (boundaries or part surfaces).
 */
public class SurfaceMeshWidgetSurfaceCurveEditPanelBase
    extends SurfaceMeshWidgetPane
{
    private final JComboBox<NamedObject> _items = new JComboBox<>();

    public SurfaceMeshWidgetSurfaceCurveEditPanelBase(SurfaceMeshWidgetPanel panel, String title)
    {
        super(panel, title);
        for (NamedObject face : panel.getWidget().getAllFaces()) {
            _items.addItem(face);
        }
        add(NeoGui.createNamedHorizontalPair("Current", 5, _items));
    }

    public void setSelectedItem(ClientServerObject item)
    {
        _items.setSelectedItem(item);
    }
}
