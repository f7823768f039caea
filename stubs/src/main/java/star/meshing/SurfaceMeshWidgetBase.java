// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.meshing;

import java.util.List;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.NamedObject;
import star.base.neo.ServerObject;
import star.common.Simulation;
import star.vis.Scene;

/**
 * The surface mesh widget: the simulation holds it (sub-object "SurfaceMeshWidget") from its start to its stop.
 */
public abstract class SurfaceMeshWidgetBase
    extends ClientServerObject
{
    private final SurfaceMeshWidgetDisplayController _displayController = new SurfaceMeshWidgetDisplayController(this);
    private final SurfaceMeshWidgetDiagnosticsController _diagnosticsController = new SurfaceMeshWidgetDiagnosticsController();
    private Scene _scene;
    private boolean _leakDetectionControllers;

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
        return proxy;
    }

    public void stop()
    {
        _displayController.hideAllFaces();
        _leakDetectionControllers = false;
        getServerObject().destroy();
    }

    public Simulation getSimulation()
    {
        return getServerObject().getServer().getRoot().getProxy();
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

    /** The faces of the active regions or parts. */
    public abstract List<NamedObject> getAllFaces();

    public void startWrapperLeakDetectionControllers()
    {
        _leakDetectionControllers = true;
    }

    public boolean hasLeakDetectionControllers()
    {
        return _leakDetectionControllers;
    }
}
