// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.meshing;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import star.base.neo.NamedObject;
import star.common.Boundary;
import star.common.PartSurface;

/**
 * The faces the widget shows in its scene.
 */
public class SurfaceMeshWidgetDisplayController
{
    private final SurfaceMeshWidgetBase _widget;
    private final List<NamedObject> _shownFaces = new ArrayList<>();

    SurfaceMeshWidgetDisplayController(SurfaceMeshWidgetBase widget)
    {
        _widget = widget;
    }

    public void showBoundaryFaces(Collection<Boundary> boundaries)
    {
        show(boundaries);
    }

    public void showPartSurfaceFaces(Collection<PartSurface> surfaces)
    {
        show(surfaces);
    }

    public void showAllFaces()
    {
        show(_widget.getAllFaces());
    }

    public void hideAllFaces()
    {
        show(new ArrayList<NamedObject>());
    }

    public List<NamedObject> getShownFaces()
    {
        return _shownFaces;
    }

    private void show(Collection<? extends NamedObject> faces)
    {
        _shownFaces.clear();
        for (NamedObject face : faces) {
            if (_widget.getAllFaces().contains(face)) {
                _shownFaces.add(face);
            }
        }
        if (_widget.getScene() != null) {
            _widget.getScene().updatePipeline();
        }
    }
}
