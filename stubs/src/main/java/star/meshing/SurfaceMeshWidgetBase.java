// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.meshing;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.NamedObject;
import star.base.neo.ServerObject;
import star.common.Simulation;
import star.vis.Scene;

/**
 * The surface mesh widget: the simulation holds it (sub-object "SurfaceMeshWidget") from its start to its stop, and
 * meanwhile its scene is editing a part.
 */
public abstract class SurfaceMeshWidgetBase
    extends ClientServerObject
{
    private final SurfaceMeshWidgetDisplayController _displayController = new SurfaceMeshWidgetDisplayController(this);
    private final SurfaceMeshWidgetDiagnosticsController _diagnosticsController = new SurfaceMeshWidgetDiagnosticsController();
    private final List<ClientServerObject> _selectedFaces = new ArrayList<>();
    private Scene _scene;

    public SurfaceMeshWidgetBase(ClientServerObjectKey key)
    {
        super(key);
    }

    static <T extends SurfaceMeshWidgetBase> T start(Class<T> type, Scene scene)
    {
        ServerObject root = scene.getServerObject().getServer().getRoot();
        ServerObject widget = root.getServer().create(type, root, "Surface Mesh Widget");
        root.putSubObject("SurfaceMeshWidget", widget);
        T proxy = widget.getProxy();
        ((SurfaceMeshWidgetBase) proxy)._scene = scene;
        scene.set("EditingPart", true);
        return proxy;
    }

    public void stop()
    {
        if (!_selectedFaces.isEmpty()) {
            selectFaces(new ArrayList<ClientServerObject>());
        }
        _displayController.restoreScene();
        _scene.set("EditingPart", false);
        getServerObject().destroy();
    }

    public Simulation getSimulation()
    {
        return Simulation.getInstance(this);
    }

    public Scene getScene()
    {
        return _scene;
    }

    public SurfaceMeshWidgetDisplayController getDisplayController()
    {
        return _displayController;
    }

    public SurfaceMeshWidgetDiagnosticsController getDiagnosticsController()
    {
        return _diagnosticsController;
    }

    /** Selects those of the faces the widget works on, highlighted in the scene; panels hear "SelectedFaces". */
    public void selectFaces(Collection<? extends ClientServerObject> faces)
    {
        _selectedFaces.clear();
        for (ClientServerObject face : faces) {
            if (getAllFaces().contains(face)) {
                _selectedFaces.add(face);
            }
        }
        _scene.highlightPart(_selectedFaces);
        firePropertyChange("SelectedFaces");
    }

    public List<ClientServerObject> getSelectedFaces()
    {
        return _selectedFaces;
    }

    /** The faces of the active regions or parts. */
    public abstract List<NamedObject> getAllFaces();

    /** The leak points show through the points panel's select widget; the stand-in draws no paths to control. */
    public void startWrapperLeakDetectionControllers()
    {
    }
}
