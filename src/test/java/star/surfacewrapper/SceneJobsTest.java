/*
 * Tests the tools that open a widget panel in the current scene. These are the boundary and
 * part-surface pickers for one- and two-group contact prevention sets, the highlighting of sets
 * and defeature controls, and the wrapper mesh alignment location editor. Each test builds a scene
 * through SimulationFixture, runs the tool from its node's action, and clicks rows, right-click
 * menu items and panel buttons as a user would. It then checks the sets after Apply and the scene
 * after Close. Refusals are read as the last message notified to NeoErrorManager. Helpers at the
 * end reach the example's objects and the Swing controls.
 */
package star.surfacewrapper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static star.surfacewrapper.SimulationFixture.components;
import static star.surfacewrapper.SimulationFixture.button;
import static star.surfacewrapper.SimulationFixture.click;
import static star.surfacewrapper.SimulationFixture.item;
import static star.surfacewrapper.SimulationFixture.rightClick;
import static star.surfacewrapper.SimulationFixture.run;

import java.awt.Container;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.function.Predicate;

import javax.swing.AbstractButton;
import javax.swing.JComponent;
import javax.swing.JTextField;

import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;
import org.openide.nodes.Node;

import star.base.neo.ClientServerObject;
import star.base.neo.DoubleVector;
import star.base.neo.NamedObject;
import star.base.neo.NeoErrorManager;
import star.common.Boundary;
import star.common.PartSurface;
import star.common.Region;
import star.common.ui.DoubleWithUnitsField;
import star.coremodule.services.VisSettings;
import star.surfacewrapper.ui.ChooseWrapperMeshAlignmentPanel;
import star.surfacewrapper.ui.ContactPreventionSetNode;
import star.surfacewrapper.ui.OneGroupContactPreventionSelectBoundaries;
import star.surfacewrapper.ui.OneGroupWrapperDefeatureControlNode;
import star.surfacewrapper.ui.PartsOneGroupContactPreventionSelectPartSurfaces;
import star.surfacewrapper.ui.PartsOneGroupContactPreventionSetNode;
import star.surfacewrapper.ui.PartsTwoGroupContactPreventionSelectPartSurfaces;
import star.surfacewrapper.ui.PartsTwoGroupContactPreventionSetNode;
import star.surfacewrapper.ui.TwoGroupContactPreventionSelectBoundaries;
import star.surfacewrapper.ui.WrapperMeshAlignmentLocationNode;
import star.vis.PartDisplayer;
import star.vis.Scene;

/**
 * J18, J19, J20, J23: the tools that work in the current scene, run from their nodes' actions on the example.
 */
class SceneJobsTest
{
    /**
     * JUnit Jupiter makes a new instance per test method by default, so each test builds its own
     * simulation.
     */
    private final SimulationFixture _f = new SimulationFixture();

    @BeforeEach
    void setUp()
    {
        // VisSettings.getDefault() is shared by every test, and the highlight action is disabled
        // while highlighting is on, as the last check in
        // highlightShowsTheObjectsOfSetsAndDefeatureControls shows. Each test therefore starts
        // with it off.
        VisSettings.getDefault().setHighlight(false);
    }

    @Test
    void selectBoundariesPicksAddsAndAppliesThenCloseRestoresTheScene() throws Exception
    {
        OneGroupContactPreventionSet set = _f.contactPrevention().createOneGroupContactPreventionSet();
        Scene scene = _f.scene(boundaries().toArray(new NamedObject[0]));
        // The scene's only displayer at this point, the one the fixture made for the shown parts.
        PartDisplayer shown = (PartDisplayer) scene.getDisplayerManager().getObjects().iterator().next();
        // Mesh display is turned on so the test can see the tool turn it off and Close restore it.
        shown.setMesh(true);

        assertTrue(run(ContactPreventionSelectBoundariesAction.class, new ContactPreventionSetNode(set)));
        OneGroupContactPreventionSelectBoundaries panel = (OneGroupContactPreventionSelectBoundaries) scene.getWidgetPanel();
        assertTrue(scene.isWidgetPanelShown() && scene.isTransparent() && !shown.getMesh());
        // Nothing has changed yet, so Apply is not offered.
        assertFalse(button(scene, "Apply").isEnabled());

        click(scene, _f.boundary("Inlet"), false);
        // The ctrl click adds Wall to the selection instead of replacing Inlet.
        click(scene, _f.boundary("Wall"), true);
        assertEquals(List.of(_f.boundary("Inlet"), _f.boundary("Wall")), highlights(scene));
        // Adding fills the tool's own list; the set itself changes only on Apply, checked next.
        button(panel, "Add selected boundaries to the set").doClick();
        button(scene, "Apply").doClick();
        assertEquals(List.of(_f.boundary("Inlet"), _f.boundary("Wall")), new ArrayList<>(set.getBoundaryGroup().getParts()));

        button(scene, "Close").doClick();
        assertNull(scene.getWidgetPanel());
        // The tool's extra selection displayer is removed on Close, leaving only the original one.
        assertEquals(1, scene.getDisplayerManager().getObjects().size());
        assertTrue(!scene.isTransparent() && shown.getMesh() && scene.getAuxiliarySelectHandlers().isEmpty());
    }

    @Test
    void selectBoundariesIsRefusedWithoutABoundaryOfTheRegionInTheScene() throws Exception
    {
        OneGroupContactPreventionSet set = _f.contactPrevention().createOneGroupContactPreventionSet();
        // The scene shows only a part surface, so no boundary of the region is in it.
        Scene scene = _f.scene(surface("Body Top"));

        run(ContactPreventionSelectBoundariesAction.class, new ContactPreventionSetNode(set));

        assertNull(scene.getWidgetPanel());
        // The message is compared character for character with the text the tool notifies.
        assertEquals("The current scene must contain atleast one boundary belonging to the region for which "
                + "contact prevention group is being created", NeoErrorManager.getSingleton().getLastNotified().getMessage());
    }

    @Test
    void aBoundaryOfAnotherRegionIsRefused() throws Exception
    {
        // A second region with its own boundary, so the scene can show a boundary that is not the
        // fluid region's.
        Region other = _f.sim.getServerObject().getSubObject("RegionManager").addMember(Region.class, "Solid").getProxy();
        Boundary foreign = other.getServerObject().getSubObject("BoundaryManager").addMember(Boundary.class, "Interface")
                .getProxy();
        OneGroupContactPreventionSet set = _f.contactPrevention().createOneGroupContactPreventionSet();
        Scene scene = _f.scene(_f.boundary("Inlet"), foreign);
        run(ContactPreventionSelectBoundariesAction.class, new ContactPreventionSetNode(set));

        click(scene, foreign, false);
        // Adding the foreign boundary is refused with a message, and the next lines check the set
        // is still empty after Apply.
        button(scene.getWidgetPanel(), "Add selected boundaries to the set").doClick();

        assertEquals("Please select a boundary that belongs to the region for which contact prevention group is being created",
                NeoErrorManager.getSingleton().getLastNotified().getMessage());
        button(scene, "Apply").doClick();
        assertTrue(set.getBoundaryGroup().getParts().isEmpty());
    }

    @Test
    void boundariesAddedThenRemovedThenCleared() throws Exception
    {
        OneGroupContactPreventionSet set = _f.contactPrevention().createOneGroupContactPreventionSet();
        // The set already holds Outlet, so the tool shows it as a member from the start.
        set.getBoundaryGroup().addPart(_f.boundary("Outlet"));
        Scene scene = _f.scene(boundaries().toArray(new NamedObject[0]));
        run(ContactPreventionSelectBoundariesAction.class, new ContactPreventionSetNode(set));
        JComponent panel = scene.getWidgetPanel();
        // The second displayer is the one the tool adds to show the set's members.
        PartDisplayer selection = (PartDisplayer) new ArrayList<>(scene.getDisplayerManager().getObjects()).get(1);
        assertEquals(List.of(_f.boundary("Outlet")), new ArrayList<>(selection.getParts().getParts()));

        click(scene, _f.boundary("Inlet"), false);
        click(scene, _f.boundary("Wall"), true);
        button(panel, "Add selected boundaries to the set").doClick();
        // A ctrl click on Wall, which is already selected, drops it, leaving Inlet as the only
        // selection. Removing then takes Inlet out: Outlet, Inlet, Wall becomes Outlet, Wall.
        click(scene, _f.boundary("Wall"), true);
        button(panel, "Remove selected boundaries from the set").doClick();
        assertEquals(List.of(_f.boundary("Outlet"), _f.boundary("Wall")), new ArrayList<>(selection.getParts().getParts()));

        // Clearing empties both the members shown and the scene's highlights, and the following
        // Apply empties the set.
        button(panel, "Clear all boundaries set").doClick();
        assertTrue(selection.getParts().getParts().isEmpty() && highlights(scene).isEmpty());
        button(scene, "Apply").doClick();
        assertTrue(set.getBoundaryGroup().getParts().isEmpty());
    }

    @Test
    void twoGroupsFindCloseBoundariesByToleranceAndApplyBothGroups() throws Exception
    {
        TwoGroupContactPreventionSet set = _f.contactPrevention().createTwoGroupContactPreventionSet();
        Scene scene = _f.scene(boundaries().toArray(new NamedObject[0]));
        run(ContactPreventionSelectBoundariesAction.class, new ContactPreventionSetNode(set));
        TwoGroupContactPreventionSelectBoundaries panel = (TwoGroupContactPreventionSelectBoundaries) scene.getWidgetPanel();

        click(scene, _f.boundary("Inlet"), false);
        // Both groups have a button with this text, and the first one found belongs to group one,
        // as the Inlet in group 1 below shows.
        buttons(panel, "Add selected boundaries to the set").get(0).doClick();
        // With a tolerance of 1.0, Find in the example yields Wall only, which becomes the second
        // group.
        tolerance(panel, "1.0");
        button(panel, "Find").doClick();
        button(panel, "Add all Boundaries to Second Group").doClick();
        button(scene, "Apply").doClick();

        assertEquals(List.of(_f.boundary("Inlet")), new ArrayList<>(set.getBoundaryGroup1().getParts()));
        assertEquals(List.of(_f.boundary("Wall")), new ArrayList<>(set.getBoundaryGroup2().getParts()));
    }

    @Test
    void selectPartSurfacesPicksAndAppliesTheSurfaceGroup() throws Exception
    {
        PartsOneGroupContactPreventionSet set = partSets().createPartsOneGroupContactPreventionSet();
        Scene scene = _f.scene(surface("Body Top"), surface("Fin Back"));

        assertTrue(run(PartsContactPreventionSelectPartSurfacesAction.class, new PartsOneGroupContactPreventionSetNode(set)));
        PartsOneGroupContactPreventionSelectPartSurfaces panel =
                (PartsOneGroupContactPreventionSelectPartSurfaces) scene.getWidgetPanel();
        click(scene, surface("Fin Back"), false);
        click(scene, surface("Body Top"), true);
        button(panel, "Add selected part surface to the set").doClick();
        button(scene, "Apply").doClick();
        button(scene, "Close").doClick();

        // Compared as sets because only membership, not order, is checked.
        assertEquals(new HashSet<>(List.of(surface("Body Top"), surface("Fin Back"))),
                new HashSet<>(set.getPartSurfaceGroup().getNamedObjects()));
        assertNull(scene.getWidgetPanel());
    }

    @Test
    void selectPartSurfacesIsRefusedWithoutPartsOrWithNoneInTheScene() throws Exception
    {
        PartsOneGroupContactPreventionSet set = partSets().createPartsOneGroupContactPreventionSet();
        Scene scene = _f.scene(_f.boundary("Inlet"));
        // The scene shows only a boundary, so there is no part surface to pick.
        run(PartsContactPreventionSelectPartSurfacesAction.class, new PartsOneGroupContactPreventionSetNode(set));
        assertEquals("The current scene must contain atleast one part surface belonging to the part for which contact "
                + "prevention group is being created", NeoErrorManager.getSingleton().getLastNotified().getMessage());

        // With no input parts the tool refuses for a different reason, and in neither case does a
        // panel open.
        _f.operation().getInputGeometryObjects().setObjects(new ArrayList<>(), true);
        run(PartsContactPreventionSelectPartSurfacesAction.class, new PartsOneGroupContactPreventionSetNode(set));
        assertEquals("Please select at least 1 Part for the Part Control before selecting Part Surfaces for the Contact "
                + "Prevention Set", NeoErrorManager.getSingleton().getLastNotified().getMessage());
        assertNull(scene.getWidgetPanel());
    }

    @Test
    void theRightClickMenuAddsOnlyPartSurfacesOfTheOperationsInputParts() throws Exception
    {
        PartsOneGroupContactPreventionSet one = partSets().createPartsOneGroupContactPreventionSet();
        PartsTwoGroupContactPreventionSet two = partSets().createPartsTwoGroupContactPreventionSet();
        // Only Body is an input part of the operation, so Fin's surfaces do not qualify.
        _f.operation().getInputGeometryObjects().setObjects(List.of(_f.part("Body")), true);
        Scene scene = _f.scene(_f.boundary("Inlet"), surface("Body Top"), surface("Fin Front"));

        // The same steps run for the one-group and two-group node, each through its own session
        // that is applied and closed.
        for (Node node : List.of(new PartsOneGroupContactPreventionSetNode(one), new PartsTwoGroupContactPreventionSetNode(two))) {
            run(PartsContactPreventionSelectPartSurfacesAction.class, node);
            for (NamedObject picked : List.of(_f.boundary("Inlet"), surface("Fin Front"), surface("Body Top"))) {
                click(scene, picked, false);
                // item matches by prefix, and the menu entry that adds differs between the
                // one-group and two-group tools.
                String add = node instanceof PartsOneGroupContactPreventionSetNode ? "Add Part Surface" : "To Group One";
                item(rightClick(scene), add).doClick();
            }
            button(scene, "Apply").doClick();
            button(scene, "Close").doClick();
        }
        // Of the three rows picked, only Body Top was added: Inlet is a boundary and Fin Front
        // belongs to a part that is not an input.
        assertEquals(List.of(surface("Body Top")), new ArrayList<>(one.getPartSurfaceGroup().getNamedObjects()));
        assertEquals(List.of(surface("Body Top")), new ArrayList<>(two.getPartSurfaceGroup1().getNamedObjects()));
    }

    @Test
    void twoGroupPartSurfacesFindCloseSurfacesAndApplyBothGroups() throws Exception
    {
        PartsTwoGroupContactPreventionSet set = partSets().createPartsTwoGroupContactPreventionSet();
        Scene scene = _f.scene(surface("Body Top"), surface("Body Bottom"), surface("Fin Front"), surface("Fin Back"));
        run(PartsContactPreventionSelectPartSurfacesAction.class, new PartsTwoGroupContactPreventionSetNode(set));
        PartsTwoGroupContactPreventionSelectPartSurfaces panel =
                (PartsTwoGroupContactPreventionSelectPartSurfaces) scene.getWidgetPanel();

        click(scene, surface("Body Top"), false);
        // The part-surface panel's first button with this text is group one's.
        buttons(panel, "Add selected boundaries to the set").get(0).doClick();
        // With a tolerance of 0.5, Find in the example yields Fin Front but not Body Bottom or Fin
        // Back.
        tolerance(panel, "0.5");
        button(panel, "Find").doClick();
        button(panel, "Add all Part Surfaces to Second Group").doClick();
        button(scene, "Apply").doClick();

        assertEquals(List.of(surface("Body Top")), new ArrayList<>(set.getPartSurfaceGroup1().getNamedObjects()));
        assertEquals(List.of(surface("Fin Front")), new ArrayList<>(set.getPartSurfaceGroup2().getNamedObjects()));
    }

    @Test
    void highlightShowsTheObjectsOfSetsAndDefeatureControls() throws Exception
    {
        OneGroupContactPreventionSet set = _f.contactPrevention().createOneGroupContactPreventionSet();
        set.getBoundaryGroup().addPart(_f.boundary("Wall"));
        WrapperDefeatureControlManager controls =
                (WrapperDefeatureControlManager) _f.operation().getClientServerObject("WrapperDefeatureControl");
        OneGroupWrapperDefeatureControl control = controls.createOneGroupWrapperDefeatureControl();
        control.getPartSurfaceGroup().setObjects(List.of(surface("Fin Front")), true);
        Scene scene = _f.scene(boundaries().toArray(new NamedObject[0]));

        assertTrue(run(HighlightContactPreventionBoundariesAction.class, new ContactPreventionSetNode(set)));
        // Highlighting a set shows its boundary group's parts.
        assertEquals(List.of(_f.boundary("Wall")), highlights(scene));
        run(HighlightContactPreventionBoundariesAction.class, new OneGroupWrapperDefeatureControlNode(control));
        // For a defeature control, its part-surface group is highlighted instead, and it replaces
        // the set's highlight.
        assertEquals(List.of(surface("Fin Front")), highlights(scene));

        VisSettings.getDefault().setHighlight(true);
        // With highlighting turned on in VisSettings, the action is disabled.
        assertFalse(run(HighlightContactPreventionBoundariesAction.class, new ContactPreventionSetNode(set)));
    }

    @Test
    void editAlignmentLocationTakesAPickedPositionAndClosesTheEditor() throws Exception
    {
        WrapperMeshAlignmentLocation location = _f.defaultValue(WrapperMeshAlignmentLocation.class);
        Scene scene = _f.scene(surface("Body Top"), surface("Fin Back"));
        List<String> changes = new ArrayList<>();
        // Records every property change, to count how many times Apply changed the location.
        location.addPropertyChangeListener(e -> changes.add(e.getPropertyName()));
        WrapperMeshAlignmentLocationNode node = new WrapperMeshAlignmentLocationNode(location);

        assertTrue(run(WrapperMeshAlignmentLocationEditAction.class, node));
        assertTrue(scene.getWidgetPanel() instanceof ChooseWrapperMeshAlignmentPanel && location.isShowingEditor());
        // While the editor is showing, the action is disabled and cannot open a second one.
        assertFalse(run(WrapperMeshAlignmentLocationEditAction.class, node));
        // Clicking Fin Back picks a position, which in the example is (5, 5, 5).
        click(scene, surface("Fin Back"), false);
        button(scene, "Apply").doClick();
        // The second Apply, with nothing new picked, adds no further change event, so exactly one
        // LOCATION change is recorded.
        button(scene, "Apply").doClick();
        assertEquals(List.of(5.0, 5.0, 5.0), location.getLocation().getInternalVector());
        assertEquals(List.of(WrapperMeshAlignmentLocation.LOCATION), changes);

        button(scene, "Close").doClick();
        assertTrue(!location.isShowingEditor() && scene.getWidgetPanel() == null && !scene.isWidgetPanelShown());
        assertTrue(scene.getAuxiliarySelectHandlers().isEmpty());

        // Highlighting the location's node highlights the location object itself.
        scene.highlightPart(new Node[] {node});
        assertEquals(List.of(location), highlights(scene));
    }

    @Test
    void aTypedLocationThatIsNoNumberIsRefusedAndLeavesTheLocation() throws Exception
    {
        WrapperMeshAlignmentLocation location = _f.defaultValue(WrapperMeshAlignmentLocation.class);
        // Taken before the tool opens, to show that the refused Apply leaves the location as it
        // was.
        DoubleVector before = location.getLocation().getInternalVector();
        Scene scene = _f.scene(surface("Body Top"));
        run(WrapperMeshAlignmentLocationEditAction.class, new WrapperMeshAlignmentLocationNode(location));

        // The first text field of the editor receives the non-number.
        components(scene.getWidgetPanel(), JTextField.class).get(0).setText("x");
        button(scene, "Apply").doClick();

        assertEquals("Not a number: x", NeoErrorManager.getSingleton().getLastNotified().getMessage());
        assertEquals(before, location.getLocation().getInternalVector());
    }

    // --- the example's objects

    private PartsContactPreventionSetManager partSets()
    {
        // The operation's contact prevention manager is cast to the part-based kind.
        return (PartsContactPreventionSetManager) _f.operation().getClientServerObject("ContactPreventionSet");
    }

    private List<NamedObject> boundaries()
    {
        // Copied so that callers can turn it into an array or change it freely.
        return new ArrayList<>(_f.region().getBoundaryManager().getBoundaries());
    }

    private PartSurface surface(String name)
    {
        // The part is named by the first word of the surface's name: "Body Top" is looked up on
        // part "Body".
        return _f.surface(name.split(" ")[0], name);
    }

    // --- the host's part: the current scene, the node's action, a click on a part's row, the panels' buttons

    private static List<ClientServerObject> highlights(Scene scene)
    {
        // Copied so that later changes to the highlights do not change the returned list.
        return new ArrayList<>(scene.getSceneManager().getHighlightManager().getCurrentHighlights());
    }

    private static void tolerance(Container panel, String value)
    {
        // The first text field inside the panel's first DoubleWithUnitsField, which holds the
        // tolerance.
        components(components(panel, DoubleWithUnitsField.class).get(0), JTextField.class).get(0).setText(value);
    }

    private static List<AbstractButton> buttons(Container root, String text)
    {
        // Unlike SimulationFixture.button, which returns the first match, this returns every
        // button whose text or tooltip equals the text, so tests can pick one of several with the
        // same label.
        return buttons(root, b -> text.equals(b.getText()) || text.equals(b.getToolTipText()));
    }

    private static List<AbstractButton> buttons(Container root, Predicate<AbstractButton> which)
    {
        List<AbstractButton> found = new ArrayList<>();
        for (AbstractButton b : components(root, AbstractButton.class)) {
            if (which.test(b)) {
                found.add(b);
            }
        }
        return found;
    }

}
