// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.base.neo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Vector;
import star.common.BoundaryManager;
import star.common.ContinuumManager;
import star.common.Dimensions;
import star.common.GeometryObjectGroup;
import star.common.GeometryPart;
import star.common.GeometryPartGroup;
import star.common.GeometryPartManager;
import star.common.Model;
import star.common.ModelManager;
import star.common.PartGroup;
import star.common.PartSurface;
import star.common.PartsProviderUtilities;
import star.common.PhysicsContinuum;
import star.common.ReferenceValueManager;
import star.common.Region;
import star.common.RegionManager;
import star.common.RepresentationManager;
import star.common.ScalarPhysicalQuantity;
import star.common.SeedPoint;
import star.common.Simulation;
import star.common.UnitsManager;
import star.common.VectorPhysicalQuantity;
import star.common.VolumeShapeGroup;
import star.meshing.AutoMeshDefaultValuesManager;
import star.meshing.AutoMeshOperation;
import star.meshing.AutoMesherManager;
import star.meshing.CustomMeshControlManager;
import star.meshing.FeaturePreservationOption;
import star.meshing.LocalMeshingExtentsManager;
import star.meshing.MeshOperationManager;
import star.meshing.MeshValueManager;
import star.meshing.SurfaceMeshWidgetBase;
import star.surfacewrapper.ContactPreventionSet;
import star.surfacewrapper.GapClosureOption;
import star.surfacewrapper.GapClosureSeedPoint;
import star.surfacewrapper.GapClosureSeedPointManager;
import star.surfacewrapper.GapClosureSize;
import star.surfacewrapper.GlobalVolumeOfInterest;
import star.surfacewrapper.GlobalVolumeOfInterestOption;
import star.surfacewrapper.LeakDetector;
import star.surfacewrapper.LeakDetectorOptions;
import star.surfacewrapper.LeakDetectorPoint;
import star.surfacewrapper.LeakDetectorPointManager;
import star.surfacewrapper.LeakPathGroup;
import star.surfacewrapper.MeshPartAndLeakDetectorOptionsManager;
import star.surfacewrapper.MeshPartAndLeakDetectorOptionsPair;
import star.surfacewrapper.OneGroupContactPreventionSet;
import star.surfacewrapper.OneGroupWrapperDefeatureControl;
import star.surfacewrapper.PartLeakDetector;
import star.surfacewrapper.PartialWrapSet;
import star.surfacewrapper.PartsContactPreventionSet;
import star.surfacewrapper.PartsContactPreventionSetManager;
import star.surfacewrapper.PartsOneGroupContactPreventionSet;
import star.surfacewrapper.PartsTwoGroupContactPreventionSet;
import star.surfacewrapper.SmallestRelevantVolume;
import star.surfacewrapper.SurfaceWrapperAutoMeshOperation;
import star.surfacewrapper.SurfaceWrapperAutoMesher;
import star.surfacewrapper.SurfaceWrapperGapClosure;
import star.surfacewrapper.SurfaceWrapperMeshingModel;
import star.surfacewrapper.TwoGroupContactPreventionSet;
import star.surfacewrapper.TwoGroupWrapperDefeatureControl;
import star.surfacewrapper.VolumeOfInterestSeedPoint;
import star.surfacewrapper.VolumeOfInterestSeedPointManager;
import star.surfacewrapper.VolumeOfInterestVolumeNumber;
import star.surfacewrapper.WrapperDefeatureControlManager;
import star.surfacewrapper.WrapperMeshAlignmentLocation;
import star.surfacewrapper.WrapperStatisticsManager;
import star.vis.DisplayerManager;
import star.vis.HighlightDisplayer;
import star.vis.PartDisplayer;
import star.vis.Scene;
import star.vis.SceneManager;

/**
 * The stand-in server's sub-object table (written from the project's getters) and its command handlers
 * (written from the commands the project sends, answering with the keys its callers read).
 * Geometry is plain: a surface (boundary, part surface) may have one position, its "Position" property.
 */
final class ServerCommands
{
    private static final String CONTACT_PREVENTION_SET = "Contact Prevention Set";
    private static final String WRAPPER_DEFEATURE_CONTROL = "Wrapper Defeature Control";
    private static final String SEED_POINT = "Seed Point";

    static void register()
    {
        Server.addSubObject(Simulation.class, "RegionManager", RegionManager.class);
        Server.addSubObject(Simulation.class, "PartManager", GeometryPartManager.class);
        Server.addSubObject(Simulation.class, "ContinuumManager", ContinuumManager.class);
        Server.addSubObject(Simulation.class, "RepresentationManager", RepresentationManager.class);
        Server.addSubObject(Simulation.class, "UnitsManager", UnitsManager.class);
        Server.addSubObject(Simulation.class, "MeshOperationManager", MeshOperationManager.class);
        Server.addSubObject(Simulation.class, "SceneManager", SceneManager.class);
        Server.addSubObject(Scene.class, "DisplayerManager", DisplayerManager.class);
        Server.addSubObject(Scene.class, "HighlightDisplayer", HighlightDisplayer.class);
        Server.addSubObject(PartDisplayer.class, "Parts", PartGroup.class);
        Server.addSubObject(Region.class, "BoundaryManager", BoundaryManager.class);
        Server.addSubObject(Region.class, "Values", MeshValueManager.class);
        Server.addSubObject(PhysicsContinuum.class, "Models", ModelManager.class);
        Server.addSubObject(PhysicsContinuum.class, "ReferenceValues", ReferenceValueManager.class);
        Server.addSubObject(SeedPoint.class, "Coordinates", VectorPhysicalQuantity.class);

        Server.addSubObject(ContactPreventionSet.class, "Floor", ScalarPhysicalQuantity.class);
        Server.addSubObject(ContactPreventionSet.class, "VolumeShapeGroup", VolumeShapeGroup.class);
        Server.addSubObject(ContactPreventionSet.class, "GeometryPartGroup", GeometryPartGroup.class);
        Server.addSubObject(OneGroupContactPreventionSet.class, "Boundaries", PartGroup.class);
        Server.addSubObject(TwoGroupContactPreventionSet.class, "Boundaries1", PartGroup.class);
        Server.addSubObject(TwoGroupContactPreventionSet.class, "Boundaries2", PartGroup.class);
        Server.addSubObject(PartsContactPreventionSet.class, "Floor", ScalarPhysicalQuantity.class);
        Server.addSubObject(PartsContactPreventionSet.class, "GeometryPartGroup", GeometryPartGroup.class);
        Server.addSubObject(PartsOneGroupContactPreventionSet.class, "PartSurfaces", GeometryObjectGroup.class);
        Server.addSubObject(PartsTwoGroupContactPreventionSet.class, "PartSurfaces1", GeometryObjectGroup.class);
        Server.addSubObject(PartsTwoGroupContactPreventionSet.class, "PartSurfaces2", GeometryObjectGroup.class);
        Server.addSubObject(OneGroupWrapperDefeatureControl.class, "PartSurfaces", GeometryObjectGroup.class);
        Server.addSubObject(TwoGroupWrapperDefeatureControl.class, "PartSurfaces1", GeometryObjectGroup.class);
        Server.addSubObject(TwoGroupWrapperDefeatureControl.class, "PartSurfaces2", GeometryObjectGroup.class);
        Server.addSubObject(PartialWrapSet.class, "PartSurfaces", GeometryObjectGroup.class);

        Server.addSubObject(SurfaceWrapperGapClosure.class, "GapClosureOption", GapClosureOption.class);
        Server.addSubObject(SurfaceWrapperGapClosure.class, "GapClosureSize", GapClosureSize.class);
        Server.addSubObject(SurfaceWrapperGapClosure.class, "GapClosureSeedPointManager", GapClosureSeedPointManager.class);
        Server.addSubObject(GlobalVolumeOfInterest.class, "VolumeOfInterestOption", GlobalVolumeOfInterestOption.class);
        Server.addSubObject(GlobalVolumeOfInterest.class, "SmallestRelevantVolume", SmallestRelevantVolume.class);
        Server.addSubObject(GlobalVolumeOfInterest.class, "VolumeOfInterestVolumeNumber", VolumeOfInterestVolumeNumber.class);
        Server.addSubObject(GlobalVolumeOfInterest.class, "VolumeOfInterestSeedPointManager", VolumeOfInterestSeedPointManager.class);

        Server.addSubObject(SurfaceWrapperMeshingModel.class, "LeakDetectorOptions", LeakDetectorOptions.class);
        Server.addSubObject(SurfaceWrapperMeshingModel.class, "WrapperStatisticsManager", WrapperStatisticsManager.class);
        Server.addSubObject(LeakDetectorOptions.class, "SourcePoint", LeakDetectorPoint.class);
        Server.addSubObject(LeakDetectorOptions.class, "TargetPoints", LeakDetectorPointManager.class);
        Server.addSubObject(LeakDetector.class, "Options", LeakDetectorOptions.class);
        Server.addSubObject(LeakDetector.class, "LeakPaths", LeakPathGroup.class);
        Server.addSubObject(MeshPartAndLeakDetectorOptionsPair.class, "LeakDetectorOptions", LeakDetectorOptions.class);

        Server.addSubObject(AutoMeshOperation.class, "DefaultValues", AutoMeshDefaultValuesManager.class);
        Server.addSubObject(AutoMeshOperation.class, "Meshers", AutoMesherManager.class);
        Server.addSubObject(AutoMeshOperation.class, "CustomMeshControls", CustomMeshControlManager.class);
        Server.addSubObject(AutoMeshOperation.class, "LocalMeshingExtents", LocalMeshingExtentsManager.class);
        Server.addSubObject(AutoMeshOperation.class, "InputGeometryObjects", GeometryObjectGroup.class);
        Server.addSubObject(AutoMeshOperation.class, "OutputParts", GeometryPartGroup.class);
        Server.addSubObject(AutoMeshOperation.class, "FeaturePreservationOption", FeaturePreservationOption.class);
        Server.addSubObject(SurfaceWrapperAutoMeshOperation.class, "ContactPreventionSet", PartsContactPreventionSetManager.class);
        Server.addSubObject(SurfaceWrapperAutoMeshOperation.class, "WrapperDefeatureControl", WrapperDefeatureControlManager.class);
        Server.addSubObject(SurfaceWrapperAutoMesher.class, "LeakDetectorOptionsManager",
                MeshPartAndLeakDetectorOptionsManager.class);
        Server.addSubObject(WrapperMeshAlignmentLocation.class, "Location", VectorPhysicalQuantity.class);

        Server.addCommand("CreateOneGroupContactPreventionSet", (manager, args) -> response("OneGroupContactPreventionSet",
                newControl(manager, OneGroupContactPreventionSet.class, CONTACT_PREVENTION_SET, "EnableContactPrevention")));
        Server.addCommand("CreateTwoGroupContactPreventionSet", (manager, args) -> response("TwoGroupContactPreventionSet",
                newControl(manager, TwoGroupContactPreventionSet.class, CONTACT_PREVENTION_SET, "EnableContactPrevention")));
        Server.addCommand("CreatePartsOneGroupContactPreventionSet", (manager, args) -> response("PartsOneGroupContactPreventionSet",
                newControl(manager, PartsOneGroupContactPreventionSet.class, CONTACT_PREVENTION_SET, "EnableContactPrevention")));
        Server.addCommand("CreatePartsTwoGroupContactPreventionSet", (manager, args) -> response("PartsTwoGroupContactPreventionSet",
                newControl(manager, PartsTwoGroupContactPreventionSet.class, CONTACT_PREVENTION_SET, "EnableContactPrevention")));
        Server.addCommand("CreateOneGroupWrapperDefeatureControl", (manager, args) -> response("OneGroupWrapperDefeatureControl",
                newControl(manager, OneGroupWrapperDefeatureControl.class, WRAPPER_DEFEATURE_CONTROL, "EnableWrapperDefeatureControl")));
        Server.addCommand("CreateTwoGroupWrapperDefeatureControl", (manager, args) -> response("TwoGroupWrapperDefeatureControl",
                newControl(manager, TwoGroupWrapperDefeatureControl.class, WRAPPER_DEFEATURE_CONTROL, "EnableWrapperDefeatureControl")));
        Server.addCommand("CreateGapClosureSeedPoint", (manager, args) -> response("NewSeedPoint",
                newControl(manager, GapClosureSeedPoint.class, SEED_POINT, null)));
        Server.addCommand("CreateSeedPoint", (manager, args) -> response("NewSeedPoint",
                newControl(manager, VolumeOfInterestSeedPoint.class, SEED_POINT, null)));

        Server.addCommand("BeginLeakDetection", (model, args) -> response("LeakDetector",
                beginLeakDetection(model, LeakDetector.class, "LeakDetector")));
        Server.addCommand("EndLeakDetection", (model, args) -> endLeakDetection(model, "LeakDetector"));
        Server.addCommand("BeginPartLeakDetection", ServerCommands::beginPartLeakDetection);
        Server.addCommand("EndPartLeakDetection", (mesher, args) -> endLeakDetection(mesher, "PartLeakDetector"));
        Server.addCommand("NewLeakTargetPoint", ServerCommands::newLeakTargetPoint);
        Server.addCommand("DeleteLeakTargetPoint", ServerCommands::deleteLeakTargetPoint);
        Server.addCommand("DetectLeaks", ServerCommands::detectLeaks);
        Server.addCommand("DisplayLeaks", (detector, args) -> {
            detector.getSubObject("LeakPaths").getProperties().put("Display", true);
            return null;
        });
        Server.addCommand("SelectFacesAlongLeakPath", ServerCommands::selectFacesAlongLeakPath);
        Server.addCommand("GetWrapperStatisticsManager", (model, args) -> response("WrapperStatManager",
                model.getSubObject("WrapperStatisticsManager")));
        Server.addCommand("FindCloseBoundaries", ServerCommands::findCloseBoundaries);
        Server.addCommand("FindClosePartSurfaces", ServerCommands::findClosePartSurfaces);
    }

    private static NeoProperty response(String key, ServerObject object)
    {
        NeoProperty response = new NeoProperty();
        response.put(key, object.getKey());
        return response;
    }

    /** The host's naming of new objects: the base name and the first number not yet taken in the manager. */
    private static String nextName(ServerObject manager, String base)
    {
        List<String> taken = new ArrayList<>();
        for (ServerObject member : manager.getMembers()) {
            taken.add(member.getPresentationName());
        }
        int n = 1;
        while (taken.contains(base + " " + n)) {
            n++;
        }
        return base + " " + n;
    }

    private static ServerObject newControl(ServerObject manager, Class<? extends ClientServerObject> type, String name, String enableTag)
    {
        ServerObject control = manager.addMember(type, nextName(manager, name));
        if (enableTag != null) {
            control.getProperties().put(enableTag, true);
        }
        ServerObject floor = control.getSubObject("Floor");
        if (floor != null) {
            Dimensions length = new Dimensions();
            length.setLength(1);
            floor.getProperties().put("Units", Simulation.getInstance(manager.getProxy()).getUnitsManager().getPreferredUnits(length.getDimensions()));
        }
        manager.getProxy().getChangedObservable().notifyObservers();
        return control;
    }

    private static void newPoint(ServerObject point)
    {
        point.getProperties().put("Coordinates", new DoubleVector(new double[3]));
        point.getProperties().put("CoordinatesLocked", new BooleanVector(new boolean[3]));
    }

    private static ServerObject beginLeakDetection(ServerObject owner, Class<? extends LeakDetector> type, String name)
    {
        endLeakDetection(owner, name);
        ServerObject detector = owner.getServer().create(type, owner, "Leak Detector");
        owner.putSubObject(name, detector);
        ServerObject source = detector.getSubObject("Options").getSubObject("SourcePoint");
        source.setPresentationName("Source Point");
        newPoint(source);
        detector.getSubObject("LeakPaths").getProperties().put("PathDefinition", new NeoProperty());
        return detector;
    }

    private static NeoProperty endLeakDetection(ServerObject owner, String name)
    {
        ServerObject detector = owner.getSubObjectsView().remove(name);
        if (detector != null) {
            detector.destroy();
        }
        return null;
    }

    /** Makes the part detector, and a pair of options for each input part that has none yet. */
    private static NeoProperty beginPartLeakDetection(ServerObject mesher, NeoProperty args)
    {
        ServerObject pairs = mesher.getSubObject("LeakDetectorOptionsManager");
        List<ServerObject> paired = new ArrayList<>();
        for (ServerObject pair : pairs.getMembers()) {
            paired.add(pair.getSubObject("Part"));
        }
        AutoMeshOperation operation = ((SurfaceWrapperAutoMesher) mesher.getProxy()).getOperation();
        for (GeometryPart part : operation.getInputGeometryObjects().getLeafParts()) {
            if (!paired.contains(part.getServerObject())) {
                ServerObject pair = pairs.addMember(MeshPartAndLeakDetectorOptionsPair.class, part.getPresentationName());
                pair.putSubObject("Part", part.getServerObject());
                newPoint(pair.getSubObject("LeakDetectorOptions").getSubObject("SourcePoint"));
            }
        }
        beginLeakDetection(mesher, PartLeakDetector.class, "PartLeakDetector");
        return null;
    }

    private static List<ServerObject> targetPoints(ServerObject detector)
    {
        return detector.getSubObject("Options").getSubObject("TargetPoints").getMembers();
    }

    private static void statusChanged(ServerObject detector)
    {
        boolean targets = !targetPoints(detector).isEmpty();
        NeoProperty status = new NeoProperty();
        status.put("CanRecomputePaths", targets && detector.getProperties().getBoolean("TemplateBuilt"));
        status.put("CanRecomputeTemplateAndPaths", targets);
        ((LeakDetector) detector.getProxy()).statusChanged(status);
    }

    private static NeoProperty newLeakTargetPoint(ServerObject detector, NeoProperty args)
    {
        ServerObject targets = detector.getSubObject("Options").getSubObject("TargetPoints");
        ServerObject point = targets.addMember(LeakDetectorPoint.class, nextName(targets, "Target Point"));
        newPoint(point);
        statusChanged(detector);
        return response("NewPoint", point);
    }

    private static NeoProperty deleteLeakTargetPoint(ServerObject detector, NeoProperty args)
    {
        ServerObject point = args.getObjectKey("Point", detector.getServer()).getServerObject();
        pathDefinition(detector).remove(point.getPresentationName());
        point.destroy();
        statusChanged(detector);
        return null;
    }

    private static NeoProperty pathDefinition(ServerObject detector)
    {
        return (NeoProperty) detector.getSubObject("LeakPaths").getProperties().get("PathDefinition");
    }

    /** A leak path runs straight from the source point to each target point; the template is built on request. */
    private static NeoProperty detectLeaks(ServerObject detector, NeoProperty args)
    {
        if (args.getBoolean("rebuildTemplate")) {
            detector.getProperties().put("TemplateBuilt", true);
        }
        NeoProperty paths = pathDefinition(detector);
        paths.clear();
        if (detector.getProperties().getBoolean("TemplateBuilt")) {
            DoubleVector source = detector.getSubObject("Options").getSubObject("SourcePoint").getProperties().getDoubleVector("Coordinates");
            for (ServerObject target : targetPoints(detector)) {
                DoubleVector path = new DoubleVector(source.toDoubleArray());
                path.addAll(target.getProperties().getDoubleVector("Coordinates"));
                paths.put(target.getPresentationName(), path);
            }
        }
        statusChanged(detector);
        NeoProperty response = new NeoProperty();
        response.put("NumLeaks", paths.size());
        return response;
    }

    /** Selects the surfaces the detector works on whose position lies within the radius of a leak path. */
    private static NeoProperty selectFacesAlongLeakPath(ServerObject detector, NeoProperty args)
    {
        ClientServerObject owner = detector.getParent().getProxy();
        Collection<? extends NamedObject> surfaces = owner instanceof SurfaceWrapperAutoMesher
                ? partSurfaces(((SurfaceWrapperAutoMesher) owner).getOperation())
                : PartsProviderUtilities.getBoundaryParts(((Model) owner).getContinuum().getRegions());
        Vector<ClientServerObject> selected = new Vector<>();
        for (NamedObject surface : surfaces) {
            DoubleVector position = PartsProviderUtilities.getPosition(surface);
            for (Object path : pathDefinition(detector).values()) {
                double[] p = ((DoubleVector) path).toDoubleArray();
                if (position != null && distanceToSegment(position.toDoubleArray(), p) <= args.getDouble("radius")) {
                    selected.add(surface);
                    break;
                }
            }
        }
        detector.getProperties().put("SelectedFaces", selected);
        SurfaceMeshWidgetBase widget = Simulation.getInstance(detector.getProxy()).has(SurfaceMeshWidgetBase.class);
        if (widget != null) {
            widget.selectFaces(selected);
        }
        return null;
    }

    private static NeoProperty findCloseBoundaries(ServerObject set, NeoProperty args)
    {
        Region region = (Region) set.getParent().getParent().getParent().getProxy();
        NeoProperty response = new NeoProperty();
        response.put("CloseBoundaries", close(region.getBoundaryManager().getBoundaries(),
                args.getObjectVector("Set1Boundaries", set.getServer()), args.getDouble("tolerance")));
        return response;
    }

    private static NeoProperty findClosePartSurfaces(ServerObject set, NeoProperty args)
    {
        AutoMeshOperation operation = ((PartsContactPreventionSet) set.getProxy()).getOperation();
        NeoProperty response = new NeoProperty();
        response.put("ClosePartSurfaces", close(partSurfaces(operation),
                args.getObjectVector("Set1PartSurfaces", set.getServer()), args.getDouble("tolerance")));
        return response;
    }

    private static Collection<PartSurface> partSurfaces(AutoMeshOperation operation)
    {
        return PartsProviderUtilities.getPartSurfaceParts(operation.getInputGeometryObjects().getLeafParts());
    }

    /** The candidates, other than the given surfaces, whose position is within the tolerance of a given one's. */
    private static Vector<ClientServerObject> close(Collection<? extends NamedObject> candidates, Vector<NamedObject> given, double tolerance)
    {
        Vector<ClientServerObject> close = new Vector<>();
        for (NamedObject candidate : candidates) {
            DoubleVector p = PartsProviderUtilities.getPosition(candidate);
            if (given.contains(candidate) || p == null) {
                continue;
            }
            for (NamedObject g : given) {
                DoubleVector q = PartsProviderUtilities.getPosition(g);
                if (q != null && distance(p, q) <= tolerance) {
                    close.add(candidate);
                    break;
                }
            }
        }
        return close;
    }

    private static double distance(DoubleVector p, DoubleVector q)
    {
        double sum = 0;
        for (int i = 0; i < 3; i++) {
            double e = p.get(i) - q.get(i);
            sum += e * e;
        }
        return Math.sqrt(sum);
    }

    /** The distance from point p to the segment whose ends are the first and last three values of ab. */
    private static double distanceToSegment(double[] p, double[] ab)
    {
        double[] d = new double[3];
        double dd = 0;
        double t = 0;
        for (int i = 0; i < 3; i++) {
            d[i] = ab[i + 3] - ab[i];
            dd += d[i] * d[i];
            t += (p[i] - ab[i]) * d[i];
        }
        t = dd == 0 ? 0 : Math.max(0, Math.min(1, t / dd));
        double sum = 0;
        for (int i = 0; i < 3; i++) {
            double e = p[i] - (ab[i] + t * d[i]);
            sum += e * e;
        }
        return Math.sqrt(sum);
    }
}
