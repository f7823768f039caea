package star.surfacewrapper;

import example.SurfaceWrapperExample;
import java.awt.Component;
import java.awt.Container;
import java.util.ArrayList;
import java.util.List;
import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectManager;
import star.common.Boundary;
import star.common.GeometryPart;
import star.common.PartSurface;
import star.common.PhysicsContinuum;
import star.common.Region;
import star.common.Simulation;
import star.common.Units;
import star.meshing.AutoMeshDefaultValuesManager;
import star.vis.Scene;

/**
 * The example's simulation, and the ways to its objects the tests use.
 */
class SimulationFixture
{
    final Simulation sim = SurfaceWrapperExample.buildSimulation();

    @SuppressWarnings("unchecked")
    <T extends ClientServerObject> T managed(ClientServerObject owner, String manager, String name)
    {
        return (T) ((ClientServerObjectManager<?>) owner.getClientServerObject(manager)).getObject(name);
    }

    Region region()
    {
        return managed(sim, "RegionManager", "Fluid");
    }

    Boundary boundary(String name)
    {
        return region().getBoundaryManager().getObject(name);
    }

    GeometryPart part(String name)
    {
        return sim.getPartManager().getObject(name);
    }

    PartSurface surface(String part, String name)
    {
        return part(part).getPartSurfaces().stream().filter(s -> s.getPresentationName().equals(name)).findFirst().get();
    }

    ContactPreventionSetManager contactPrevention()
    {
        return managed(region(), "Values", "Contact Prevention");
    }

    SurfaceWrapperMeshingModel model()
    {
        PhysicsContinuum continuum = managed(sim, "ContinuumManager", "Physics 1");
        return (SurfaceWrapperMeshingModel) continuum.getModelManager().getObject("Surface Wrapper");
    }

    SurfaceWrapperAutoMeshOperation operation()
    {
        return managed(sim, "MeshOperationManager", "Surface Wrapper");
    }

    <T> T defaultValue(Class<T> type)
    {
        AutoMeshDefaultValuesManager defaults = operation().getDefaultValues();
        return type.cast(defaults.has(type.asSubclass(ClientServerObject.class)));
    }

    <T extends ClientServerObject> T referenceValue(String name)
    {
        PhysicsContinuum continuum = managed(sim, "ContinuumManager", "Physics 1");
        return managed(continuum, "ReferenceValues", name);
    }

    Units metre()
    {
        return sim.getUnitsManager().getObject("m");
    }

    Scene scene()
    {
        return sim.getSceneManager().getServerObject().addMember(Scene.class, "Scene 1").getProxy();
    }

    List<String> journal()
    {
        return sim.getServer().getJournal();
    }

    String lastJournalLine()
    {
        return journal().get(journal().size() - 1);
    }

    static <T> List<T> components(Container root, Class<T> type)
    {
        List<T> found = new ArrayList<>();
        for (Component c : root.getComponents()) {
            if (type.isInstance(c)) {
                found.add(type.cast(c));
            }
            if (c instanceof Container) {
                found.addAll(components((Container) c, type));
            }
        }
        return found;
    }
}
