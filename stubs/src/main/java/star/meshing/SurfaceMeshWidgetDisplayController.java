// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.meshing;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import star.base.neo.NamedObject;
import star.common.Boundary;
import star.common.PartSurface;

/**
 * The faces the widget shows: while it runs, its scene shows no other part.
 */
public class SurfaceMeshWidgetDisplayController
{
    private final SurfaceMeshWidgetBase _widget;
    private final List<NamedObject> _shownFaces = new ArrayList<>();
    private final List<NamedObject> _hiddenFaces = new ArrayList<>();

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
        restoreScene();
        _shownFaces.clear();
        for (NamedObject face : _widget.getAllFaces()) {
            if (faces.contains(face)) {
                _shownFaces.add(face);
            }
        }
        for (NamedObject part : _widget.getScene().getShownParts()) {
            if (!_shownFaces.contains(part)) {
                _hiddenFaces.add(part);
            }
        }
        _widget.getScene().hideParts(_hiddenFaces);
    }

    void restoreScene()
    {
        for (NamedObject face : _hiddenFaces) {
            _widget.getScene().restoreHiddenPart(face);
        }
        _hiddenFaces.clear();
    }
}
