// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.common;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.ClientServerObjectManager;
import star.base.neo.NeoSubject;
import star.base.neo.Server;
import star.base.neo.ServerObject;
import star.vis.SceneManager;

/**
 * The root object of a simulation: its sub-objects are the managers of its objects.
 */
public class Simulation
    extends ClientServerObject
{
    private final NeoSubject _selectedObservable = new NeoSubject();

    public Simulation(ClientServerObjectKey key)
    {
        super(key);
    }

    public static Simulation getInstance(ClientServerObject object)
    {
        return (Simulation) object.getObjectRegistry().getRoot().getProxy();
    }

    public Server getServer()
    {
        return getObjectRegistry();
    }

    public GeometryPartManager getPartManager()
    {
        return (GeometryPartManager) getClientServerObject("PartManager");
    }

    public RepresentationManager getRepresentationManager()
    {
        return (RepresentationManager) getClientServerObject("RepresentationManager");
    }

    public UnitsManager getUnitsManager()
    {
        return (UnitsManager) getClientServerObject("UnitsManager");
    }

    public SceneManager getSceneManager()
    {
        return (SceneManager) getClientServerObject("SceneManager");
    }

    public NeoSubject getSelectedObservable()
    {
        return _selectedObservable;
    }

    /**
     * The object of that type the simulation holds (a sub-object, such as a running tool), or null.
     */
    public <T> T has(Class<T> type)
    {
        for (ServerObject sub : getServerObject().getSubObjectsView().values()) {
            if (sub.isAlive() && type.isInstance(sub.getProxy())) {
                return type.cast(sub.getProxy());
            }
        }
        return null;
    }

    @Override
    public Collection<Object> getChildren()
    {
        List<Object> children = new ArrayList<>();
        for (ServerObject sub : getServerObject().getSubObjectsView().values()) {
            if (sub.getProxy() instanceof ClientServerObjectManager) {
                children.add(sub.getProxy());
            }
        }
        return children;
    }
}
