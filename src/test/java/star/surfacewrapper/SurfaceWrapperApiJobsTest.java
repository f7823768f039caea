/*
 * Runs twelve API jobs, J1 to J12, each against its own SimulationFixture, driving the surface
 * wrapper classes the way a recorded macro would and checking their results, children, journal
 * lines and notifications. Heard is a NeoObserver that subscribes in its constructor and keeps
 * every notification argument in order, so tests can count changes or read the newest status.
 * record builds wrapper statistics directly on the server side so j02 can query them, and
 * canRecompute reads the leak detector flags from the newest status notification. Some tests set
 * process-wide state (selected scene, highlighting, the dialog answer), and it must be set before
 * the call that reads it.
 */
package star.surfacewrapper;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;
import org.junit.jupiter.api.Test;
import org.openide.NotifyDescriptor;
import star.base.neo.DoubleVector;
import star.base.neo.NamedObject;
import star.base.neo.NeoObserver;
import star.base.neo.NeoProperty;
import star.base.neo.NeoSubject;
import star.base.neo.ServerObject;
import star.common.BoundedScalarInput;
import star.common.Boundary;
import star.common.DoubleWithUnits;
import star.common.EnumeratedOptionInput;
import star.common.GeometryPart;
import star.common.PartSurface;
import star.common.Region;
import star.common.ScalarPhysicalQuantityInput;
import star.common.VectorPhysicalQuantityInput;
import star.coremodule.objectselector.ObjectSelectorInput;
import star.coremodule.services.VisSettings;
import star.meshing.MeshOperationPart;
import star.meshing.MeshPart;
import star.meshing.PartRepresentation;
import star.meshing.SurfaceRep;
import star.vis.Scene;
import star.vis.VisRegistry;

/**
 * J1–J12: each Java API job as a macro runs it, through the project's classes on the example's simulation.
 */
class SurfaceWrapperApiJobsTest
{
    /**
     * JUnit builds a new test instance per test method by default, so each job starts from its own
     * fixture and no simulation state carries over between jobs.
     */
    private final SimulationFixture f = new SimulationFixture();

    /** Counts a subject's notifications and keeps their arguments. */
    static class Heard
        extends NeoObserver
    {
        /**
         * Arguments in arrival order; tests use its size as the number of notifications and its
         * last element as the newest status.
         */
        final List<Object> args = new ArrayList<>();

        Heard(NeoSubject subject)
        {
            // Subscribing in the constructor means only notifications raised after construction
            // are counted, so each test creates its Heard just before the call it watches.
            subject.addObserver(this);
        }

        @Override
        public void update(NeoSubject subject, Object arg)
        {
            args.add(arg);
        }
    }

    @Test
    void j01RegionModelOptions()
    {
        // Every setter below runs before any getter, so each assertion reads back a value just set
        // on the region model.
        SurfaceWrapperMeshingModel model = f.model();
        model.setDoCurvatureRefinement(true);
        model.setDoProximityRefinement(true);
        model.setDoGapClosure(true);
        model.setDoMeshAlignment(true);
        model.setWriteStandaloneInput(true);
        model.setAdvancedOptions("-keepTemporary");

        assertTrue(model.getDoCurvatureRefinement() && model.getDoProximityRefinement() && model.getDoGapClosure());
        // setDoMeshAlignment and the DoWrapperMeshAlignment accessors reach the same flag: true
        // set through one reads true through the other, and clearing it through the wrapper setter
        // reads false through the plain getter.
        assertTrue(model.getDoWrapperMeshAlignment());
        model.setDoWrapperMeshAlignment(false);
        assertFalse(model.getDoMeshAlignment());
        // The advanced options text is kept verbatim under the AdvancedOptions property name, so
        // the generic string getter can read it.
        assertEquals("-keepTemporary", model.getString("AdvancedOptions"));
    }

    @Test
    void j02WrapperStatisticsByPartOrRegion()
    {
        WrapperStatisticsManager stats = f.model().getWrapperStatManager();
        Region region = f.region();
        GeometryPart body = f.part("Body");
        // A region with 1200 faces and a part with 300 give the manager two distinct records to
        // tell apart.
        record(stats, region, 1200);
        record(stats, body, 300);

        // hasWrapperStatistics returns the record or null; the record for a region reports its
        // region and no part, and the record for a part reports its part and no region, although
        // record stores both under the same Part sub-object.
        WrapperStatistics ofRegion = stats.hasWrapperStatistics(region);
        assertSame(region, ofRegion.getRegion());
        assertNull(ofRegion.getPart());
        assertEquals(1200, ofRegion.getTotalNumFaces());
        WrapperStatistics ofBody = stats.hasWrapperStatistics(body);
        assertSame(body, ofBody.getPart());
        assertNull(ofBody.getRegion());
        assertEquals(300, ofBody.getTotalNumFaces());
        // Fin was never recorded, so the lookup returns null rather than throwing.
        assertNull(stats.hasWrapperStatistics(f.part("Fin")));
        // The manager lookup is the first journalled call in this job, so it is the first journal
        // line.
        assertTrue(f.journal().get(0).endsWith(".getWrapperStatManager();"));
    }

    /** The server's record of a wrapper run on one part or region. */
    private static void record(WrapperStatisticsManager stats, NamedObject part, int faces)
    {
        // Adds a WrapperStatistics member under the manager's server object, named after the part
        // or region, links that object as its Part sub-object and stores the face count in a
        // Statistics property group, which the getters in j02 read back.
        ServerObject ws = stats.getServerObject().addMember(WrapperStatistics.class, part.getPresentationName());
        ws.putSubObject("Part", part.getServerObject());
        NeoProperty figures = new NeoProperty();
        figures.put("TotalNumFaces", faces);
        ws.getProperties().put("Statistics", figures);
    }

    @Test
    void j03RegionContactPreventionSets()
    {
        ContactPreventionSetManager manager = f.contactPrevention();
        Boundary inlet = f.boundary("Inlet");
        Boundary wall = f.boundary("Wall");
        // The manager numbers sets in creation order across both kinds, so the two-group set, made
        // second, is named Contact Prevention Set 2.
        OneGroupContactPreventionSet one = manager.createOneGroupContactPreventionSet();
        TwoGroupContactPreventionSet two = manager.createTwoGroupContactPreventionSet();
        assertEquals("Contact Prevention Set 2", two.getPresentationName());

        // The one-group set gets a 0.002 m floor, prevention off, one part, and two boundaries
        // added in order; inlet then wall is also the order getObjectsInSet returns.
        one.setFloorInput(new ScalarPhysicalQuantityInput(0.002, f.metre()));
        one.setEnableContactPrevention(false);
        one.setParts(List.of(f.part("Body")));
        one.getBoundaryGroup().addPart(inlet);
        one.getBoundaryGroup().addPart(wall);
        assertEquals(0.002, one.getFloor().getValue());
        assertFalse(one.getEnableContactPrevention());
        assertEquals(List.of(f.part("Body")), new ArrayList<>(one.getParts()));
        assertEquals(List.of(inlet, wall), new ArrayList<>(one.getObjectsInSet()));
        Scene scene = f.scene();
        // Highlighting shows only on the selected scene, so the scene is selected and highlighting
        // switched on before the group input is set; the finally block resets both process-wide
        // settings so later tests start without them.
        VisRegistry.getDefault().setSelectedScene(scene);
        VisSettings.getDefault().setHighlight(true);
        try {
            one.setBoundaryGroupInput(new ObjectSelectorInput(one.getBoundaryGroup()));
            // Setting the group input through an ObjectSelectorInput puts the group's boundaries
            // into the scene's highlight displayer.
            assertEquals(List.of(inlet, wall), scene.getHighlightDisplayer().getDisplayerParts());
        } finally {
            VisRegistry.getDefault().setSelectedScene(null);
            VisSettings.getDefault().setHighlight(false);
        }

        // Searching within 1.0 of the inlet returns only the wall; the inlet, the input boundary,
        // is not in the result.
        Vector<Boundary> close = two.findCloseBoundaries(new Vector<>(List.of(inlet)), 1.0);
        assertEquals(List.of(wall), close);

        // Destroying disconnects the set and removes it from the manager, leaving just the
        // two-group set.
        one.destroy();
        assertFalse(one.isConnected());
        assertEquals(List.of(two), new ArrayList<>(manager.getObjects()));
    }

    @Test
    void j04PartsContactPreventionSets()
    {
        SurfaceWrapperAutoMeshOperation operation = f.operation();
        // Part-based sets live on the auto-mesh operation rather than the region model and report
        // that operation as their owner.
        PartsContactPreventionSetManager manager = operation.getContactPreventionSet();
        PartsOneGroupContactPreventionSet one = manager.createPartsOneGroupContactPreventionSet();
        PartsTwoGroupContactPreventionSet two = manager.createPartsTwoGroupContactPreventionSet();
        assertSame(operation, one.getOperation());

        BoundedScalarInput floor = one.getFloorInput();
        // The floor input carries a range of 1e-7 to 100, in metres.
        assertEquals(0.0000001, floor.getRange().getMin());
        assertEquals(100, floor.getRange().getMax());
        assertSame(f.metre(), floor.getRange().getUnits());
        // 0.5 lies inside the range and is kept; 150 exceeds the maximum of 100, so the second
        // call leaves the floor at 0.5.
        one.setFloorInput(new BoundedScalarInput(floor.getRange(), 0.5, floor.getUnits()));
        one.setFloorInput(new BoundedScalarInput(floor.getRange(), 150, floor.getUnits()));
        assertEquals(0.5, one.getFloor().getValue());

        PartSurface top = f.surface("Body", "Body Top");
        one.getPartSurfaceGroup().setObjects(List.of(top, f.surface("Fin", "Fin Back")), true);
        assertEquals(2, one.getObjectsInSet().size());
        two.setEnableContactPrevention(false);
        assertFalse(two.getEnableContactPrevention());
        // Within 0.5 of Body Top the only close surface is Fin Front; Fin Back is not returned.
        assertEquals(List.of(f.surface("Fin", "Fin Front")), two.findClosePartSurfaces(List.of(top), 0.5));

        // Destroying the one-group set leaves only the two-group set in its manager.
        one.destroy();
        assertEquals(List.of(two), new ArrayList<>(manager.getObjects()));
    }

    @Test
    void j05WrapperDefeatureControls()
    {
        WrapperDefeatureControlManager manager = f.operation().getWrapperDefeatureControl();
        OneGroupWrapperDefeatureControl one = manager.createOneGroupWrapperDefeatureControl();
        TwoGroupWrapperDefeatureControl two = manager.createTwoGroupWrapperDefeatureControl();
        // A newly created defeature control starts enabled.
        assertTrue(one.getEnableWrapperDefeatureControl());
        one.setEnableWrapperDefeatureControl(false);
        assertFalse(one.getEnableWrapperDefeatureControl());

        one.getPartSurfaceGroup().setObjects(List.of(f.surface("Body", "Body Top"), f.surface("Fin", "Fin Front")), true);
        // Group 1 of the two-group control takes the one-group control's input, so it holds the
        // same two surfaces; with Fin Back in group 2 the set counts 3 objects.
        two.setPartSurfaceGroupInput1(one.getPartSurfaceGroupInput());
        two.getPartSurfaceGroup2().setObjects(List.of(f.surface("Fin", "Fin Back")), true);
        assertEquals(3, two.getObjectsInSet().size());
        assertEquals(one.getObjectsInSet(), new ArrayList<>(two.getPartSurfaceGroup1().getObjects()));

        // Destroying the two-group control leaves only the one-group control in the manager.
        two.destroy();
        assertEquals(List.of(one), new ArrayList<>(manager.getObjects()));
    }

    @Test
    void j06GapClosure()
    {
        // The gap closure comes from the fixture's default values; Heard is attached before the
        // option change so the single notification counted is the one that change raised.
        SurfaceWrapperGapClosure gapClosure = f.defaultValue(SurfaceWrapperGapClosure.class);
        Heard changed = new Heard(gapClosure.getChangedObservable());
        GapClosureOption option = gapClosure.getGapClosureOption();

        // Choosing BOTH fires one changed notification and shows both the size and the seed point
        // manager as children, size first.
        option.setSelectedInput(new EnumeratedOptionInput<>(option, GapClosureOption.Type.BOTH));
        assertEquals(1, changed.args.size());
        assertEquals(List.of(gapClosure.getGapClosureSize(), gapClosure.getSeedPointManager()),
                new ArrayList<>(gapClosure.getChildren()));

        gapClosure.setGapClosureAlg(true);
        assertTrue(gapClosure.getGapClosureAlg());
        // A seed point created through the manager becomes its only object.
        GapClosureSeedPoint seed = gapClosure.getSeedPointManager().createSeedPoint();
        assertEquals(List.of(seed), new ArrayList<>(gapClosure.getSeedPointManager().getObjects()));
        GapClosureSizeOption custom = f.defaultValue(GapClosureSizeOption.class);
        custom.setGapClosureSizeOption(true);
        assertTrue(custom.getGapClosureSizeOption());
        // The operation's reparented GapClosureSize control is the same object as the gap
        // closure's size child, so a change to one is a change to the other.
        assertSame(gapClosure.getGapClosureSize(), f.operation().getReparentedControl(GapClosureSize.class));
    }

    @Test
    void j07VolumeOfInterest()
    {
        GlobalVolumeOfInterest voi = f.defaultValue(GlobalVolumeOfInterest.class);
        // Before any option is chosen in this test, the volume of interest reports empty.
        assertTrue(voi.isEmpty());
        GlobalVolumeOfInterestOption option = voi.getVolumeOfInterestOption();

        // SEED_POINT makes the seed point manager the only child and the object non-empty; seeds
        // are numbered from 1 under the manager named Seed Points.
        voi.setVolumeOfInterest(new EnumeratedOptionInput<>(option, GlobalVolumeOfInterestOption.Type.SEED_POINT));
        VolumeOfInterestSeedPointManager seeds = voi.getVolumeOfInterestSeedPointManager();
        assertEquals(List.of(seeds), new ArrayList<>(voi.getChildren()));
        assertFalse(voi.isEmpty());
        assertEquals("Seed Points", seeds.getPresentationName());
        VolumeOfInterestSeedPoint seed = seeds.createSeedPoint();
        assertEquals("Seed Point 1", seed.getPresentationName());

        // Switching to NTH_LARGEST replaces the seed manager child with the volume number child,
        // which keeps the number 2 set on it.
        voi.setVolumeOfInterest(new EnumeratedOptionInput<>(option, GlobalVolumeOfInterestOption.Type.NTH_LARGEST));
        voi.getVolumeOfInterestVolumeNumber().setVolumeNumber(2);
        assertEquals(List.of(voi.getVolumeOfInterestVolumeNumber()), new ArrayList<>(voi.getChildren()));
        assertEquals(2, voi.getVolumeOfInterestVolumeNumber().getVolumeNumber());
        // The smallest relevant volume is given in metres and read back as the raw value 1e-6.
        voi.getSmallestRelevantVolume().setInput(new ScalarPhysicalQuantityInput(1e-6, f.metre()));
        assertEquals(1e-6, voi.getSmallestRelevantVolume().getValue());
    }

    @Test
    void j08CheckedWrapperControls()
    {
        GeometricFeatureAngle angle = f.defaultValue(GeometricFeatureAngle.class);
        // 45 is above the 30 degree minimum, so it is accepted; the default is named Feature Angle
        // while the reference value keeps its own name.
        angle.setGeometricFeatureAngle(45);
        assertEquals(45, angle.getGeometricFeatureAngle());
        assertEquals("Feature Angle", angle.getPresentationName());
        GeometricFeatureAngle reference = f.referenceValue("Wrapper Feature Angle");
        assertEquals("Wrapper Feature Angle", reference.getPresentationName());
        // After 12.0 is written straight to the raw property, bypassing the setter, the test
        // expects both the typed getter and the raw property to read 30, the minimum angle.
        reference.set("GeometricFeatureAngle", 12.0);
        assertEquals(30, reference.getGeometricFeatureAngle());
        assertEquals(30, reference.getDouble("GeometricFeatureAngle"));

        // The remaining default controls are each set and read back with one value; the partial
        // wrap set holds only Fin Back.
        SmallestDisconnectedSurface smallest = f.defaultValue(SmallestDisconnectedSurface.class);
        smallest.setNumFaces(8);
        assertEquals(8, smallest.getNumFaces());
        SurfaceWrapperScaleFactor scale = f.defaultValue(SurfaceWrapperScaleFactor.class);
        scale.setScaleFactor(50);
        assertEquals(50, scale.getScaleFactor());
        PartialWrapSet preserved = f.defaultValue(PartialWrapSet.class);
        preserved.setEnablePartialWrap(true);
        preserved.getPartSurfacesGroup().setObjects(List.of(f.surface("Fin", "Fin Back")));
        assertTrue(preserved.getEnablePartialWrap());
        assertEquals(List.of(f.surface("Fin", "Fin Back")), preserved.getObjectsInSet());
        BaffleThickness baffle = f.defaultValue(BaffleThickness.class);
        baffle.setInput(new ScalarPhysicalQuantityInput(0.001, f.metre()));
        assertEquals(0.001, baffle.getValue());

        // Size options for volume controls and volume sources are added as server members named
        // Surface Wrapper under the operation's custom mesh controls; getProxy returns the client
        // object whose setter and getter the test calls.
        ServerObject controls = f.operation().getCustomMeshControls().getServerObject();
        VolumeControlSurfaceWrapperSizeOption volumeControl =
                controls.addMember(VolumeControlSurfaceWrapperSizeOption.class, "Surface Wrapper").getProxy();
        VolumeSourceSurfaceWrapperSizeOption volumeSource =
                controls.addMember(VolumeSourceSurfaceWrapperSizeOption.class, "Surface Wrapper").getProxy();
        volumeControl.setVolumeControlSurfaceWrapperSizeOption(true);
        volumeSource.setVolumeSourceSurfaceWrapperSizeOption(true);
        assertTrue(volumeControl.getVolumeControlSurfaceWrapperSizeOption() && volumeSource.getVolumeSourceSurfaceWrapperSizeOption());
    }

    @Test
    void j09SurfaceWrapperOperation()
    {
        SurfaceWrapperAutoMeshOperation operation = f.operation();
        SurfaceWrapperAutoMesher mesher = operation.getSurfaceWrapperAutoMesher();
        // Flags set on the operation are stored on its auto mesher, whose raw boolean properties
        // and getter read them back.
        operation.setDoCurvatureRefinement(true);
        operation.setDoGapClosure(true);
        operation.setRunGlobalIfLocalFails(true);
        operation.setCreateContacts(true);
        assertTrue(mesher.getBoolean("DoCurvatureRefinement") && mesher.getBoolean("DoGapClosure") && mesher.getBoolean("CreateContacts"));
        assertTrue(mesher.getRunGlobalIfLocalFails() && operation.getRunGlobalIfLocalFails());

        // Before local surface meshing is on, the operation has four children; turning it on adds
        // the local meshing extents.
        assertEquals(4, operation.getChildren().size());
        operation.setLocalSurfaceMeshing(true);
        assertTrue(operation.getChildren().contains(operation.getLocalMeshingExtents()));

        // The first output part is watched before per-part meshing is enabled, so the one
        // notification counted comes from that switch.
        MeshOperationPart output = (MeshOperationPart) operation.getOutputParts().getObjects().iterator().next();
        Heard outputChanged = new Heard(output.getChangedObservable());
        // The static answer must be set before the call that shows the dialog; YES accepts
        // enabling per-part meshing, after which the operation stops creating output parts and
        // notifies the output part once.
        AnsweringDialogDisplayer.answer = NotifyDescriptor.YES_OPTION;
        operation.setMeshPartByPart(true);
        assertTrue(((NotifyDescriptor) AnsweringDialogDisplayer.asked).getMessage().toString().startsWith("Enabling Per-Part Meshing"));
        assertTrue(operation.getMeshPartByPart());
        assertFalse(operation.createsOutputParts());
        assertEquals(1, outputChanged.args.size());
    }

    @Test
    void j10MeshAlignmentLocation()
    {
        // Default and reference locations carry different presentation names.
        WrapperMeshAlignmentLocation location = f.defaultValue(WrapperMeshAlignmentLocation.class);
        assertEquals("Alignment Location", location.getPresentationName());
        assertEquals("Wrapper Alignment Location", f.<WrapperMeshAlignmentLocation>referenceValue("Wrapper Alignment Location").getPresentationName());
        List<String> fired = new ArrayList<>();
        location.addPropertyChangeListener(e -> fired.add(e.getPropertyName()));

        // Setting the same point twice fires only one LOCATION change; the repeated identical
        // point adds none.
        location.setLocationPoint(new DoubleVector(new double[] {1, 2, 3}));
        location.setLocationPoint(new DoubleVector(new double[] {1, 2, 3}));
        assertEquals(List.of(WrapperMeshAlignmentLocation.LOCATION), fired);
        assertArrayEquals(new double[] {1, 2, 3}, location.getPointAsDoubleArray());

        // Setting the point through a vector input in metres fires a second change and replaces
        // the coordinates with 4, 5, 6.
        location.setLocationInput(new VectorPhysicalQuantityInput(new DoubleVector(new double[] {4, 5, 6}), f.metre()));
        assertEquals(2, fired.size());
        assertArrayEquals(new double[] {4, 5, 6}, location.getPointAsDoubleArray());
    }

    @Test
    void j11RegionLeakDetection()
    {
        SurfaceWrapperMeshingModel model = f.model();
        // Region leak detection starts on the initial surface representation with a mesh widget on
        // the fixture's scene, and stays active until endLeakDetection.
        SurfaceRep rep = f.sim.getRepresentationManager().hasInitialSurfaceRep();
        LeakDetector detector = model.beginLeakDetection(rep, rep.startSurfaceMeshWidget(f.scene()));
        assertTrue(model.isLeakDetectionActive());
        // Observers attach after beginLeakDetection, so they see only the point and detection
        // events below.
        Heard status = new Heard(detector.getStatusChangedObservable());
        Heard added = new Heard(detector.getPointAddedObservable());
        Heard deleted = new Heard(detector.getPointDeletedObservable());

        // Each new target point is announced through the point-added observable, in creation
        // order.
        LeakDetectorPoint outlet = detector.newLeakTargetPoint();
        outlet.setCoordinates(new DoubleVector(new double[] {10, 0, 0}));
        LeakDetectorPoint up = detector.newLeakTargetPoint();
        up.setCoordinates(new DoubleVector(new double[] {0, 5, 0}));
        assertEquals(List.of(outlet, up), added.args);
        // After two points the newest status reports CanRecomputePaths false and
        // CanRecomputeTemplateAndPaths true; after detectLeaks(true) returns 2, both are true.
        assertEquals(List.of(false, true), canRecompute(status));

        assertEquals(2, detector.detectLeaks(true));
        assertEquals(List.of(true, true), canRecompute(status));
        // The outlet's path is a flat list of coordinates, three per point: here (0, 0, 0) then
        // (10, 0, 0).
        assertEquals(new DoubleVector(new double[] {0, 0, 0, 10, 0, 0}), detector.getLeakPaths().getPath(outlet).getPath());
        detector.displayLeaks();

        // Deleting a target point announces it, removes it from the targets and drops its leak
        // path, leaving only the up point.
        detector.deleteLeakTargetPoint(outlet);
        assertEquals(List.of(outlet), deleted.args);
        assertEquals(List.of(up), new ArrayList<>(detector.getTargetPoints()));
        assertNull(detector.getLeakPaths().getPath(outlet));
        // Selecting faces within 0.6 m of the remaining path stores Inlet and Wall in the
        // detector's SelectedFaces property.
        detector.selectFacesCloseToPath(new DoubleWithUnits(0.6, f.metre()));
        assertEquals(List.of(f.boundary("Inlet"), f.boundary("Wall")), detector.getServerObject().getProperties().get("SelectedFaces"));

        model.endLeakDetection();
        assertFalse(model.isLeakDetectionActive());
        // Ending detection deactivates it and is journalled as the last line.
        assertTrue(f.lastJournalLine().endsWith(".endLeakDetection();"));
    }

    private static List<Boolean> canRecompute(Heard status)
    {
        // Reads the newest status notification, a property group, and returns its two recompute
        // flags in a fixed order; the Heard must hold at least one notification, or index -1
        // throws.
        NeoProperty last = (NeoProperty) status.args.get(status.args.size() - 1);
        return List.of(last.getBoolean("CanRecomputePaths"), last.getBoolean("CanRecomputeTemplateAndPaths"));
    }

    @Test
    void j12PartLeakDetection()
    {
        SurfaceWrapperAutoMeshOperation operation = f.operation();
        SurfaceWrapperAutoMesher mesher = operation.getSurfaceWrapperAutoMesher();
        GlobalVolumeOfInterest voi = f.defaultValue(GlobalVolumeOfInterest.class);
        // A seed point at (1, 2, 3) in the volume of interest is what the part leak detector later
        // copies into a target.
        voi.setVolumeOfInterest(new EnumeratedOptionInput<>(voi.getVolumeOfInterestOption(), GlobalVolumeOfInterestOption.Type.SEED_POINT));
        VolumeOfInterestSeedPoint seed = voi.getVolumeOfInterestSeedPointManager().createSeedPoint();
        seed.getCoordinates().setInternalVector(new DoubleVector(new double[] {1, 2, 3}));

        PartRepresentation rep = (PartRepresentation) f.sim.getRepresentationManager().getObject("Geometry");
        // Part leak detection runs on the Geometry part representation through the operation's
        // auto mesher.
        mesher.beginPartLeakDetection(rep, rep.startSurfaceMeshWidget(f.scene()));
        assertTrue(mesher.isPartLeakDetectionActive());
        MeshPartAndLeakDetectorOptionsManager pairs = mesher.getOptionsPairManager();
        // Each mesh part gets a pair linking the part to its leak detector options; the direct
        // options lookup returns that pair's options object.
        for (String part : List.of("Body", "Fin")) {
            MeshPart meshPart = (MeshPart) f.part(part);
            assertSame(meshPart, pairs.getMeshPartAndLeakDetectorOptionsPair(meshPart).getPart());
            assertSame(pairs.getMeshPartAndLeakDetectorOptionsPair(meshPart).getLeakDetectorOptions(), pairs.getPartLeakDetectorOptions(meshPart));
        }

        // Each seed point becomes a target point with the seed's name and coordinates, and the
        // created targets make up the detector's whole target list.
        Vector<LeakDetectorPoint> targets = mesher.getLeakDetector().createTargetPointsFromSeedPoints();
        assertEquals(1, targets.size());
        assertEquals("Seed Point 1", targets.get(0).getPresentationName());
        assertEquals(new DoubleVector(new double[] {1, 2, 3}), targets.get(0).getCoordinates());
        assertEquals(targets, new ArrayList<>(mesher.getLeakDetector().getTargetPoints()));

        // With the volume of interest destroyed there are no seed points, so creating targets from
        // seeds yields an empty vector.
        voi.getServerObject().destroy();
        assertTrue(mesher.getLeakDetector().createTargetPointsFromSeedPoints().isEmpty());
        mesher.endPartLeakDetection();
        assertFalse(mesher.isPartLeakDetectionActive());
    }
}
