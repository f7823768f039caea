/*
 * Builds a small surface-wrapper simulation as a tree of server objects and opens it in a host
 * window. buildSimulation creates a root Simulation on a new Server and renames its manager
 * sub-objects. It then adds a metre unit, a Fluid region with positioned boundaries, two mesh
 * parts with positioned surfaces, a continuum with the wrapper model, a wrapper operation with
 * default controls, and a scene showing those surfaces. place and name are the helpers for
 * positions and presentation names.
 */
package example;

import java.util.ArrayList;
import java.util.List;
import star.base.neo.DoubleVector;
import star.base.neo.Server;
import star.base.neo.ServerObject;
import star.common.Boundary;
import star.common.PartSurface;
import star.common.PhysicsContinuum;
import star.common.Region;
import star.common.Simulation;
import star.common.Units;
import star.coremodule.ui.HostWindow;
import star.meshing.MeshOperationPart;
import star.meshing.MeshPart;
import star.meshing.PartRepresentation;
import star.meshing.SurfaceRep;
import star.surfacewrapper.BaffleThickness;
import star.surfacewrapper.ContactPreventionSetManager;
import star.surfacewrapper.GapClosureSizeOption;
import star.surfacewrapper.GeometricFeatureAngle;
import star.surfacewrapper.GlobalVolumeOfInterest;
import star.surfacewrapper.PartialWrapSet;
import star.surfacewrapper.SmallestDisconnectedSurface;
import star.surfacewrapper.SurfaceWrapperAutoMeshOperation;
import star.surfacewrapper.SurfaceWrapperAutoMesher;
import star.surfacewrapper.SurfaceWrapperGapClosure;
import star.surfacewrapper.SurfaceWrapperMeshingModel;
import star.surfacewrapper.SurfaceWrapperScaleFactor;
import star.surfacewrapper.WrapperMeshAlignmentLocation;
import star.vis.PartDisplayer;
import star.vis.Scene;

/**
 * The host's part: builds a simulation through the stand-in server, as STAR-CCM+ would hold one.
 */
public class SurfaceWrapperExample
{
    /**
     * Each object is added as a member of a manager sub-object of its owner. The method returns
     * the root's proxy rather than its ServerObject.
     */
    public static Simulation buildSimulation()
    {
        Server server = new Server();
        ServerObject root = server.create(Simulation.class, null, "Surface Wrapper Example");
        server.setRoot(root);
        name(root, "RegionManager", "Regions");
        name(root, "ContinuumManager", "Continua");
        name(root, "RepresentationManager", "Representations");
        name(root, "UnitsManager", "Units");
        name(root, "SceneManager", "Scenes");

        // This length unit is the only unit registered here. When the server creates a control
        // with a Floor sub-object, newControl in ServerCommands asks the units manager for the
        // preferred units of a length dimension.
        ServerObject metre = root.getSubObject("UnitsManager").addMember(Units.class, "m");
        metre.getProperties().put("Dimensions", new int[] {1});
        ServerObject representations = root.getSubObject("RepresentationManager");
        representations.addMember(SurfaceRep.class, "Initial Surface");
        representations.addMember(PartRepresentation.class, "Geometry");

        ServerObject region = root.getSubObject("RegionManager").addMember(Region.class, "Fluid");
        name(region, "Values", "Mesh Values");
        region.getSubObject("Values").addMember(ContactPreventionSetManager.class, "Contact Prevention");
        name(region, "BoundaryManager", "Boundaries");
        ServerObject boundaries = region.getSubObject("BoundaryManager");
        // Inlet at the origin and Wall at (0.5, 0, 0) are 0.5 apart, so a close-boundary search
        // from Inlet with a tolerance of 0.5 finds Wall. Outlet at x = 10 is 9.5 from Wall and 10
        // from Inlet.
        place(boundaries.addMember(Boundary.class, "Inlet"), 0, 0, 0);
        place(boundaries.addMember(Boundary.class, "Wall"), 0.5, 0, 0);
        place(boundaries.addMember(Boundary.class, "Outlet"), 10, 0, 0);

        ServerObject parts = root.getSubObject("PartManager");
        name(root, "PartManager", "Parts");
        ServerObject body = parts.addMember(MeshPart.class, "Body");
        // Body Top at (0, 1, 0) and Fin Front at (0, 1.2, 0) are 0.2 apart, across the two parts.
        // Body Bottom is 2 from Body Top, and Fin Back at (5, 5, 5) is far from all the others, so
        // a tolerance of 0.2 pairs only Top and Front.
        place(body.addMember(PartSurface.class, "Body Top"), 0, 1, 0);
        place(body.addMember(PartSurface.class, "Body Bottom"), 0, -1, 0);
        ServerObject fin = parts.addMember(MeshPart.class, "Fin");
        place(fin.addMember(PartSurface.class, "Fin Front"), 0, 1.2, 0);
        place(fin.addMember(PartSurface.class, "Fin Back"), 5, 5, 5);
        ServerObject output = parts.addMember(MeshOperationPart.class, "Surface Wrapper");

        ServerObject continuum = root.getSubObject("ContinuumManager").addMember(PhysicsContinuum.class, "Physics 1");
        continuum.getSubObject("Models").addMember(SurfaceWrapperMeshingModel.class, "Surface Wrapper");
        name(continuum, "ReferenceValues", "Reference Values");
        ServerObject referenceValues = continuum.getSubObject("ReferenceValues");
        referenceValues.addMember(GeometricFeatureAngle.class, "Wrapper Feature Angle").getProperties().put("GeometricFeatureAngle", 45.0);
        referenceValues.addMember(WrapperMeshAlignmentLocation.class, "Wrapper Alignment Location");
        // The leak-path face selection in ServerCommands finds boundaries through a model's
        // continuum and that continuum's regions.
        region.<Region>getProxy().setPhysicsContinuum(continuum.getProxy());

        ServerObject operation = root.getSubObject("MeshOperationManager").addMember(SurfaceWrapperAutoMeshOperation.class, "Surface Wrapper");
        name(root, "MeshOperationManager", "Operations");
        name(operation, "DefaultValues", "Default Controls");
        name(operation, "CustomMeshControls", "Custom Controls");
        name(operation, "ContactPreventionSet", "Contact Prevention");
        name(operation, "WrapperDefeatureControl", "Wrapper Defeature");
        name(operation, "LocalMeshingExtents", "Local Extents");
        name(operation, "Meshers", "Meshers");
        operation.getSubObject("Meshers").addMember(SurfaceWrapperAutoMesher.class, "Surface Wrapper");
        // getMembers gives the live list, so the existing Body and Fin objects are listed rather
        // than created anew. The server's part leak detection and close part-surface search take
        // their candidates from these input parts.
        operation.getSubObject("InputGeometryObjects").getMembers().addAll(List.of(body, fin));
        operation.getSubObject("OutputParts").getMembers().add(output);
        ServerObject defaults = operation.getSubObject("DefaultValues");
        ServerObject gapClosure = defaults.addMember(SurfaceWrapperGapClosure.class, "Gap Closure");
        name(gapClosure, "GapClosureSize", "Gap Closure Size");
        name(gapClosure, "GapClosureSeedPointManager", "Seed Points");
        defaults.addMember(GlobalVolumeOfInterest.class, "Volume of Interest");
        // This 30-degree angle belongs to the operation's defaults and is separate from the
        // continuum's 45-degree wrapper feature angle.
        defaults.addMember(GeometricFeatureAngle.class, "Feature Angle").getProperties().put("GeometricFeatureAngle", 30.0);
        defaults.addMember(WrapperMeshAlignmentLocation.class, "Alignment Location");
        defaults.addMember(SmallestDisconnectedSurface.class, "Smallest Disconnected Surface");
        defaults.addMember(SurfaceWrapperScaleFactor.class, "Wrapper Scale Factor").getProperties().put("ScaleFactor", 100.0);
        defaults.addMember(PartialWrapSet.class, "Preserved Input Surfaces");
        defaults.addMember(GapClosureSizeOption.class, "Custom Gap Closure Size");
        defaults.addMember(BaffleThickness.class, "Baffle Inflation Thickness");

        Scene scene = root.getSubObject("SceneManager").addMember(Scene.class, "Scene 1").getProxy();
        PartDisplayer surfaces = scene.getDisplayerManager().createPartDisplayer("Surfaces", 0, 0);
        // The list is copied because getMembers is live: adding the part surfaces to it directly
        // would append them to the boundary manager's own members.
        List<ServerObject> shown = new ArrayList<>(boundaries.getMembers());
        shown.addAll(body.getMembers());
        shown.addAll(fin.getMembers());
        // The displayer takes proxies. The output part is not among the objects shown.
        surfaces.getParts().setObjects(shown.stream().map(ServerObject::getProxy).toList());
        surfaces.setMesh(true);
        return root.getProxy();
    }

    private static void place(ServerObject surface, double x, double y, double z)
    {
        // The server's distance checks compare all three coordinates of this vector.
        surface.getProperties().put("Position", new DoubleVector(new double[] {x, y, z}));
    }

    private static void name(ServerObject owner, String subObject, String presentationName)
    {
        owner.getSubObject(subObject).setPresentationName(presentationName);
    }

    public static void main(String[] args)
    {
        HostWindow.open(buildSimulation());
    }
}
