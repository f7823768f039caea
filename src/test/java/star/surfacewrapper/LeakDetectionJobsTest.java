/*
 * Drives the leak detection tools through their node actions on the example simulation and checks
 * the scene, the panel's tabs and buttons, and the detector's points and paths. It also checks
 * what the scene's Close button restores. Each test builds a scene showing some boundaries or part
 * surfaces and runs the action through SimulationFixture.run. It then reaches the panel's controls
 * by their text or tooltip, as a user would. Dialogs go through AnsweringDialogDisplayer, whose
 * static answer setUp and tearDown set around each test. Refusals are read back as the last
 * message notified to NeoErrorManager, and each refusal is checked to leave no detector behind.
 */
package star.surfacewrapper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static star.surfacewrapper.SimulationFixture.components;
import static star.surfacewrapper.SimulationFixture.button;
import static star.surfacewrapper.SimulationFixture.click;
import static star.surfacewrapper.SimulationFixture.run;

import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JComboBox;
import javax.swing.JTabbedPane;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.openide.NotifyDescriptor;

import star.base.neo.DoubleVector;
import star.base.neo.ServerObject;
import star.common.Region;
import star.base.neo.NeoErrorManager;
import star.meshing.PartSurfaceMeshWidget;
import star.meshing.SurfaceMeshWidget;
import star.meshing.SurfaceMeshWidgetBase;
import star.meshing.ui.StartPartSurfaceMeshRepairDialog;
import star.surfacewrapper.ui.DetectLeaksInSurfaceWrapperAction;
import star.surfacewrapper.ui.LeakDetectionPanel;
import star.surfacewrapper.ui.SurfaceWrapperAutoMeshOperationNode;
import star.surfacewrapper.ui.SurfaceWrapperMeshingModelNode;
import star.surfacewrapper.ui.SurfaceWrapperPartLeakDetectionAction;
import star.vis.Scene;
import star.vis.VisRegistry;

/**
 * J21, J22: leak detection run from the model's and the operation's "Run Leak Detection..." on the example.
 */
class LeakDetectionJobsTest
{
    /**
     * JUnit Jupiter makes a new test instance per test method by default, so each test gets its
     * own freshly built simulation.
     */
    private final SimulationFixture _f = new SimulationFixture();

    @BeforeEach
    void setUp()
    {
        // The answer is a static field shared by every test in the JVM, and OK lets a dialog the
        // action asks, such as the part choice in perPartMeshingAsksForThePartAndItsFaces, go on
        // instead of being closed.
        AnsweringDialogDisplayer.answer = NotifyDescriptor.OK_OPTION;
    }

    @AfterEach
    void tearDown()
    {
        // Puts back the class's initial answer so tests that do not set one see a closed dialog.
        AnsweringDialogDisplayer.answer = NotifyDescriptor.CLOSED_OPTION;
    }

    @Test
    void regionLeakDetectionFindsAPathSelectsFacesAlongItAndCloseRestoresTheScene() throws Exception
    {
        // The order of the parts matters: click finds a row by its index among the shown parts, so
        // Inlet, Wall and Outlet are rows 0, 1 and 2.
        Scene scene = _f.scene(_f.boundary("Inlet"), _f.boundary("Wall"), _f.boundary("Outlet"));
        // run returns whether the action was enabled, so this also checks that the action was
        // offered for the model's node.
        assertTrue(run(DetectLeaksInSurfaceWrapperAction.class, new SurfaceWrapperMeshingModelNode(_f.model())));

        LeakDetectionPanel panel = (LeakDetectionPanel) scene.getWidgetPanel();
        assertTrue(scene.isWidgetPanelShown() && scene.isTransparent());
        assertEquals(List.of("Locate Points", "Repair Surface", "Organize"), tabs(panel));
        SurfaceMeshWidgetBase widget = panel.getWidget();
        // One face per boundary shown in the scene.
        assertEquals(3, widget.getDisplayController().getShownFaces().size());

        // The new target becomes the detector's first target point, which the next lines pick and
        // then move by clicking and typing.
        button(panel, "New Target Point").doClick();
        LeakDetector detector = _f.model().getLeakDetector();
        LeakDetectorPoint target = detector.getTargetPoints().iterator().next();
        // Clicking the Outlet row while the target is current puts the target at Outlet, which in
        // the example lands at (10, 0, 0).
        click(scene, _f.boundary("Outlet"), false);
        assertEquals(List.of(10.0, 0.0, 0.0), target.getCoordinates());
        // Typing the three fields and firing the third one's action moves the target to (0, 5, 0).
        coordinates(panel, "0", "5", "0");
        assertEquals(List.of(0.0, 5.0, 0.0), target.getCoordinates());
        // No paths have been computed yet, so recomputing them is not offered.
        assertFalse(button(panel, "Recompute Paths").isEnabled());
        // The source point is not a shown part, so its row comes from the scene's widget rows
        // after the shown parts.
        click(scene, detector.getSourcePoint(), false);
        assertEquals(detector.getSourcePoint(), components(panel, JComboBox.class).get(0).getSelectedItem());

        // Leaks are detected directly on the detector so that Recompute Paths becomes enabled.
        detector.detectLeaks(true);
        button(panel, "Recompute Paths").doClick();
        // The path is a flat list of x, y, z triples, here from the source at (0, 0, 0) to the
        // target at (0, 5, 0).
        assertEquals(List.of(0.0, 0.0, 0.0, 0.0, 5.0, 0.0), detector.getLeakPaths().getPath(target).getPath());
        // Only faces near that path are selected and highlighted: Inlet and Wall, not Outlet at x
        // = 10.
        button(panel, "Select Faces Close to Leak Path").doClick();
        assertEquals(List.of(_f.boundary("Inlet"), _f.boundary("Wall")), widget.getSelectedFaces());
        assertEquals(List.of(_f.boundary("Inlet"), _f.boundary("Wall")), scene.getHighlightDisplayer().getDisplayerParts());

        ((JTabbedPane) components(panel, JTabbedPane.class).get(0)).setSelectedIndex(1);
        // Tab 1 is "Repair Surface" in the tab order checked above.
        button(panel, "Show Free Edges").doClick();
        assertTrue(widget.getDiagnosticsController().isShowingFreeEdges());

        // Close ends the session: the panel goes, transparency is turned off, the detector leaves
        // the model, the widget object leaves the simulation and the highlights are cleared. The
        // widget's free-edge check flag is still set afterwards.
        button(scene.getSceneWidgetControl(), "Close").doClick();
        assertNull(scene.getWidgetPanel());
        assertFalse(scene.isTransparent());
        assertNull(_f.model().getLeakDetector());
        assertNull(_f.sim.has(SurfaceMeshWidget.class));
        assertTrue(widget.getDiagnosticsController().getCheckFreeEdges());
        assertTrue(scene.getHighlightDisplayer().getDisplayerParts().isEmpty());
    }

    @Test
    void partLeakDetectionRunsOnAllInputPartsWithTargetsFromSeedPoints() throws Exception
    {
        // A seed point at (1, 2, 3) in the global volume of interest defaults, to be turned into a
        // target point.
        VolumeOfInterestSeedPoint seed = _f.defaultValue(GlobalVolumeOfInterest.class).getVolumeOfInterestSeedPointManager()
                .createSeedPoint();
        seed.getCoordinates().setInternalVector(new DoubleVector(new double[] {1, 2, 3}));
        Scene scene = _f.scene(_f.surface("Body", "Body Top"), _f.surface("Fin", "Fin Back"));
        assertTrue(run(SurfaceWrapperPartLeakDetectionAction.class, new SurfaceWrapperAutoMeshOperationNode(_f.operation())));

        LeakDetectionPanel panel = (LeakDetectionPanel) scene.getWidgetPanel();
        // The active parts are those of the shown surfaces, in scene order.
        assertEquals(List.of(_f.part("Body"), _f.part("Fin")), ((PartSurfaceMeshWidget) panel.getWidget()).getActiveParts());
        assertEquals(List.of(_f.surface("Body", "Body Top"), _f.surface("Fin", "Fin Back")),
                panel.getWidget().getDisplayController().getShownFaces());
        // Clicked inside invokeAndWait so the button's handler runs on the event thread, as it
        // does for a real click.
        SwingUtilities.invokeAndWait(() -> button(panel, "Target Points from Seed Points").doClick()); // as the user clicks
        LeakDetectorPoint target = _f.operation().getSurfaceWrapperAutoMesher().getLeakDetector().getTargetPoints().iterator().next();
        assertEquals(seed.getPresentationName(), target.getPresentationName());
        assertEquals(List.of(1.0, 2.0, 3.0), target.getCoordinates());
        // The coordinate fields show the target's values as text, in x, y, z order.
        assertEquals(List.of("1.0", "2.0", "3.0"), components(panel, JTextField.class).stream().map(JTextField::getText).toList());
        // Locking X leaves the coordinates as they are.
        button(panel, "Lock X").doClick();
        assertEquals(List.of(1.0, 2.0, 3.0), target.getCoordinates());

        button(scene.getSceneWidgetControl(), "Close").doClick();
        // Close also ends part leak detection on the operation's auto mesher.
        assertFalse(_f.operation().getSurfaceWrapperAutoMesher().isPartLeakDetectionActive());
    }

    @Test
    void perPartMeshingAsksForThePartAndItsFaces() throws Exception
    {
        // With meshing part by part, the action asks which part to use through a dialog, which the
        // OK answer accepts with the first part, Body.
        _f.operation().set("MeshPartByPart", true);
        Scene scene = _f.scene(_f.surface("Body", "Body Top"), _f.surface("Body", "Body Bottom"), _f.surface("Fin", "Fin Back"));
        run(SurfaceWrapperPartLeakDetectionAction.class, new SurfaceWrapperAutoMeshOperationNode(_f.operation()));

        LeakDetectionPanel panel = (LeakDetectionPanel) scene.getWidgetPanel();
        assertTrue(AnsweringDialogDisplayer.asked.getMessage() instanceof StartPartSurfaceMeshRepairDialog.Panel);
        assertEquals(List.of(_f.part("Body")), ((PartSurfaceMeshWidget) panel.getWidget()).getActiveParts());
        assertEquals(_f.part("Body").getPartSurfaces(), panel.getWidget().getDisplayController().getShownFaces());
        // The scene is narrowed to Body's surfaces, so Fin Back is no longer shown.
        assertEquals(List.of(_f.surface("Body", "Body Top"), _f.surface("Body", "Body Bottom")), scene.getShownParts());
    }

    @Test
    void partLeakDetectionIsDisabledWhileAnInputPartIsUnmeshedAndRefusedWithoutParts() throws Exception
    {
        _f.scene(_f.surface("Fin", "Fin Back"));
        // The test edits the operation's input parts through this member list.
        List<ServerObject> inputs = _f.operation().getInputGeometryObjects().getServerObject().getMembers();
        inputs.add(_f.part("Surface Wrapper").getServerObject());
        // With the "Surface Wrapper" part among the inputs, the action is disabled and run does
        // nothing but return false.
        assertFalse(run(SurfaceWrapperPartLeakDetectionAction.class, new SurfaceWrapperAutoMeshOperationNode(_f.operation())));

        // With no input parts the action is enabled again but refuses, and no detector is made.
        inputs.clear();
        run(SurfaceWrapperPartLeakDetectionAction.class, new SurfaceWrapperAutoMeshOperationNode(_f.operation()));
        assertEquals("Leak detection needs at least 1 Part in the Wrapper Auto Mesh Operation.", lastMessage());
        assertNull(_f.operation().getSurfaceWrapperAutoMesher().getLeakDetector());
    }

    @Test
    void regionLeakDetectionRefusals() throws Exception
    {
        Scene scene = _f.scene(_f.boundary("Inlet"));
        run(DetectLeaksInSurfaceWrapperAction.class, new SurfaceWrapperMeshingModelNode(_f.model()));
        // Kept to check that the refused second run leaves the running detector in place.
        LeakDetector running = _f.model().getLeakDetector();
        run(DetectLeaksInSurfaceWrapperAction.class, new SurfaceWrapperMeshingModelNode(_f.model()));
        assertEquals("The leak detector can not be run while editing a part.", lastMessage());
        assertSame(running, _f.model().getLeakDetector());
        // The running session is closed first, so the next refusals come from the scene and
        // simulation state rather than from the running detector.
        button(scene.getSceneWidgetControl(), "Close").doClick();
        // The conditions below build up without being undone. Each expected message shows that the
        // action checks the newest condition before the ones set up earlier, for example the
        // region count before the missing initial surface.
        scene.set("ReferencedByLayoutView", true);
        assertRefused("The leak detector can not be run while the current scene is in layout.");
        VisRegistry.getDefault().setSelectedScene(null);
        assertRefused("A graphics scene must be open for the leak detector to be run.");
        _f.sim.getRepresentationManager().getObject("Initial Surface").getServerObject().destroy();
        assertRefused("An initial surface mesh must exist for the leak detector to be run.");
        // A second region using the same physics continuum as the fluid region.
        Region solid = _f.sim.getServerObject().getSubObject("RegionManager").addMember(Region.class, "Solid").getProxy();
        solid.setPhysicsContinuum(_f.region().getPhysicsContinuum());
        assertRefused("Leak detection can only be applied to a single region at a time.");
    }

    @Test
    void recomputeButtonsFollowTheDetectorStatusAndSelectFacesFollowsThePaths() throws Exception
    {
        Scene scene = _f.scene(_f.boundary("Inlet"));
        run(DetectLeaksInSurfaceWrapperAction.class, new SurfaceWrapperMeshingModelNode(_f.model()));
        LeakDetectionPanel panel = (LeakDetectionPanel) scene.getWidgetPanel();
        LeakDetector detector = _f.model().getLeakDetector();
        AbstractButton template = button(panel, "Recompute Template and Paths");
        AbstractButton paths = button(panel, "Recompute Paths");
        AbstractButton select = button(panel, "Select Faces Close to Leak Path");
        // Before any target exists, only recomputing the template is offered.
        assertEquals(List.of(true, false, false), enabled(template, paths, select));

        button(panel, "New Target Point").doClick();
        button(panel, "New Target Point").doClick();
        // Targets alone do not enable the path buttons until leaks have been detected.
        assertEquals(List.of(true, false, false), enabled(template, paths, select));
        detector.detectLeaks(true);
        assertEquals(List.of(true, true, true), enabled(template, paths, select));

        // A copy is iterated because deleting points changes the detector's own collection.
        for (LeakDetectorPoint p : new ArrayList<>(detector.getTargetPoints())) {
            detector.deleteLeakTargetPoint(p);
        }
        // With no targets left, even the template button is disabled.
        assertEquals(List.of(false, false, false), enabled(template, paths, select));
    }

    @Test
    void closeRestoresTheSceneStateAndEndsTheWidget() throws Exception
    {
        Scene scene = _f.scene(_f.boundary("Inlet"), _f.surface("Body", "Body Top"));
        // Mesh display is turned on so the test can see the tool turn it off and Close turn it
        // back on.
        scene.setMeshOverrideMode(Scene.MESH_ON);
        run(DetectLeaksInSurfaceWrapperAction.class, new SurfaceWrapperMeshingModelNode(_f.model()));
        assertTrue(scene.isMeshOff() && scene.isTransparent());
        // While the tool runs, only the region's boundary is shown, and the part surface is hidden
        // until Close.
        assertEquals(List.of(_f.boundary("Inlet")), scene.getShownParts());

        button(scene.getSceneWidgetControl(), "Close").doClick();
        assertTrue(scene.isMeshOn() && !scene.isTransparent());
        assertEquals(List.of(_f.boundary("Inlet"), _f.surface("Body", "Body Top")), scene.getShownParts());
        assertNull(_f.sim.has(SurfaceMeshWidget.class));
    }

    /**
     * Runs the region action, which is expected to refuse with the message and leave the model
     * without a detector.
     */
    private void assertRefused(String message) throws Exception
    {
        run(DetectLeaksInSurfaceWrapperAction.class, new SurfaceWrapperMeshingModelNode(_f.model()));
        assertEquals(message, lastMessage());
        assertNull(_f.model().getLeakDetector());
    }

    /**
     * The message of the most recent notification, which is how the actions report a refusal.
     */
    private static String lastMessage()
    {
        return NeoErrorManager.getSingleton().getLastNotified().getMessage();
    }

    /**
     * The flags come back in argument order, so the asserted lists read template, paths, select.
     */
    private static List<Boolean> enabled(AbstractButton... buttons)
    {
        List<Boolean> enabled = new ArrayList<>();
        for (AbstractButton b : buttons) {
            enabled.add(b.isEnabled());
        }
        return enabled;
    }

    private static List<String> tabs(LeakDetectionPanel panel)
    {
        // The panel's first tabbed pane, found depth first.
        JTabbedPane tabs = components(panel, JTabbedPane.class).get(0);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(tabs.getTitleAt(i));
        }
        return titles;
    }

    /** Types the current point's coordinates into the editor, as the user does. */
    private static void coordinates(LeakDetectionPanel panel, String... xyz)
    {
        List<JTextField> fields = components(panel, JTextField.class);
        for (int i = 0; i < 3; i++) {
            fields.get(i).setText(xyz[i]);
        }
        fields.get(2).postActionEvent();
    }

}
