/*
 * Drives the simulation tree through the explorer view for the fixture's simulation, looking nodes
 * up by display name from the root, and checks node classes, child beans, menu contents, icon
 * greying, property writability and the New, Copy, Paste, Delete and Rename paths. Each test
 * changes model objects directly or acts on nodes, then reads the tree again. The view's explorer
 * selection is the state shared by all helpers: create and paste leave the new node selected, and
 * selected() reads it back. Context-aware menu instances are built over the view's lookup, so
 * select() has to run and flush before they are made. flush() waits for events already queued on
 * the event thread, so tree updates posted there are done before the next assertion.
 */
package star.surfacewrapper;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertInstanceOf;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.Component;
import java.awt.Image;
import java.awt.event.ActionEvent;
import java.awt.image.BufferedImage;
import java.beans.BeanInfo;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.swing.Action;
import javax.swing.ImageIcon;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.SwingUtilities;

import org.junit.jupiter.api.Test;
import org.openide.NotifyDescriptor;
import org.openide.actions.CopyAction;
import org.openide.actions.DeleteAction;
import org.openide.actions.PasteAction;
import org.openide.nodes.Node;
import org.openide.util.ContextAwareAction;
import org.openide.util.actions.Presenter;
import org.openide.util.actions.SystemAction;
import org.openide.util.datatransfer.PasteType;

import star.base.neo.NeoErrorManager;
import star.base.neo.ServerObject;
import star.common.EnumeratedOptionInput;
import star.common.Region;
import star.common.ScalarPhysicalQuantityInput;
import star.common.ui.SimulationView;
import star.common.ui.SimulationProcessNodeManager;
import star.coremodule.StarBeanNode;
import star.coremodule.actions.SimulationCustomizeAction;
import star.meshing.actions.ExecuteMeshOperationAction;
import star.meshing.actions.MeshOperationSelectOutputPartsAction;
import star.meshing.actions.MeshOperationShowPartsNeedMeshingAction;
import star.meshing.actions.PrepareOutputPartAction;
import star.meshing.actions.StartMeshOperationInputPartsRepairAction;
import star.surfacewrapper.ui.ContactPreventionSetManagerNode;
import star.surfacewrapper.ui.ContactPreventionSetNode;
import star.surfacewrapper.ui.DetectLeaksInSurfaceWrapperAction;
import star.surfacewrapper.ui.GapClosureSeedPointNode;
import star.surfacewrapper.ui.GlobalVolumeOfInterestNode;
import star.surfacewrapper.ui.PartialWrapSetNode;
import star.surfacewrapper.ui.PartsContactPreventionSetManagerNode;
import star.surfacewrapper.ui.PartsOneGroupContactPreventionSetNode;
import star.surfacewrapper.ui.SurfaceWrapperAutoMeshOperationNode;
import star.surfacewrapper.ui.SurfaceWrapperAutoMesherNode;
import star.surfacewrapper.ui.SurfaceWrapperGapClosureNode;
import star.surfacewrapper.ui.SurfaceWrapperMeshingModelNode;
import star.surfacewrapper.ui.SurfaceWrapperPartLeakDetectionAction;
import star.surfacewrapper.ui.TwoGroupWrapperDefeatureControlNode;
import star.surfacewrapper.ui.VolumeOfInterestSeedPointNode;
import star.surfacewrapper.ui.WrapperDefeatureControlManagerNode;
import star.surfacewrapper.ui.WrapperDefeatureControlNode;
import star.surfacewrapper.ui.WrapperMeshAlignmentLocationNode;

/**
 * J13–J17, J24: the simulation tree as the host makes it, its New / Copy / Paste / Delete / Rename menus and the
 * operation, mesher and model nodes; run on the example's simulation through the tree's own selection and lookup.
 */
class TreeJobsTest
{
    /**
     * JUnit Jupiter makes a new TreeJobsTest instance for each test method by default, so every
     * test starts from its own value of this field.
     */
    private final SimulationFixture _fx = new SimulationFixture();

    /**
     * Node classes are checked by walking display-name paths from the explorer root. A missing
     * name fails at once through child(), with the name and its parent in the message.
     */
    @Test
    void treeShowsEachObjectWithItsNodeAndChildrenAndGreysIcons() throws Exception
    {
        assertInstanceOf(ContactPreventionSetManagerNode.class, node("Regions", "Fluid", "Mesh Values", "Contact Prevention"));
        assertInstanceOf(SurfaceWrapperMeshingModelNode.class, node("Continua", "Physics 1", "Models", "Surface Wrapper"));
        Node operation = node("Operations", "Surface Wrapper");
        assertInstanceOf(SurfaceWrapperAutoMeshOperationNode.class, operation);
        // ArrayList equality depends on order, so the operation node's children must list the
        // beans in the same order as getChildren returns them.
        assertEquals(new ArrayList<>(_fx.operation().getChildren()), beans(operation));
        assertInstanceOf(PartsContactPreventionSetManagerNode.class, child(operation, "Contact Prevention"));
        assertInstanceOf(WrapperDefeatureControlManagerNode.class, child(operation, "Wrapper Defeature"));
        Node defaults = child(operation, "Default Controls");
        assertInstanceOf(SurfaceWrapperGapClosureNode.class, child(defaults, "Gap Closure"));
        assertInstanceOf(GlobalVolumeOfInterestNode.class, child(defaults, "Volume of Interest"));
        assertInstanceOf(WrapperMeshAlignmentLocationNode.class, child(defaults, "Alignment Location"));
        assertInstanceOf(PartialWrapSetNode.class, child(defaults, "Preserved Input Surfaces"));

        // the children follow the gap closure method
        Node gapClosure = child(defaults, "Gap Closure");
        SurfaceWrapperGapClosure closure = _fx.defaultValue(SurfaceWrapperGapClosure.class);
        assertEquals(List.of(closure.getGapClosureSize()), beans(gapClosure));
        // After the method becomes BOTH, the same gap closure node is read again and must now show
        // the seed point manager after the size. Its children therefore have to follow the method
        // change, not stay as first built.
        closure.setMethod(new EnumeratedOptionInput<>(closure.getGapClosureOption(), GapClosureOption.Type.BOTH));
        assertEquals(List.of(closure.getGapClosureSize(), closure.getSeedPointManager()), beans(gapClosure));

        // greyed: too few surfaces, disabled, negative floor
        PartsOneGroupContactPreventionSet set = _fx.operation().getContactPreventionSet().createPartsOneGroupContactPreventionSet();
        Node setNode = child(child(operation, "Contact Prevention"), set.getPresentationName());
        // A new set has no surfaces and is expected to show a grey icon. Assigning two surfaces of
        // Body makes it coloured.
        assertTrue(grey(setNode));
        set.getPartSurfaceGroup().setObjects(List.of(_fx.surface("Body", "Body Top"), _fx.surface("Body", "Body Bottom")));
        assertFalse(grey(setNode));
        set.setEnableContactPrevention(false);
        assertTrue(grey(setNode));
        set.setEnableContactPrevention(true);
        // Contact prevention is back on here, so the floor of -1.0 m is the only thing that must
        // grey the icon again.
        set.getFloor().setInput(new ScalarPhysicalQuantityInput(-1.0, _fx.metre()));
        assertTrue(grey(setNode));
    }

    /**
     * One set goes through the whole folder cycle: create, copy-paste into the same folder, delete
     * the copy through its menu action, rename the original, then create the other set type.
     */
    @Test
    void regionFolderNewCopyPasteDeleteRename() throws Exception
    {
        Node folder = node("Regions", "Fluid", "Mesh Values", "Contact Prevention");
        create(folder, "One Group Contact Prevention Set");
        ContactPreventionSetNode setNode = assertInstanceOf(ContactPreventionSetNode.class, selected());
        ContactPreventionSet set = setNode.getContactPreventionSet();
        assertInstanceOf(OneGroupContactPreventionSet.class, set);
        set.setEnableContactPrevention(false);
        set.setParts(List.of(_fx.part("Body")));

        // Pasting into the set's own folder leaves the copy selected. Its name is expected to be
        // "Copy of " plus the source name, and the disabled flag and the Body part must carry
        // over.
        paste(setNode, folder);
        ContactPreventionSetNode copyNode = assertInstanceOf(ContactPreventionSetNode.class, selected());
        ContactPreventionSet copy = copyNode.getContactPreventionSet();
        assertInstanceOf(OneGroupContactPreventionSet.class, copy);
        assertEquals("Copy of " + set.getPresentationName(), copy.getPresentationName());
        assertFalse(copy.getEnableContactPrevention());
        assertEquals(List.of(_fx.part("Body")), new ArrayList<>(copy.getParts()));

        // Set before the delete action runs, because the assertions below expect the copy to be
        // gone afterwards.
        AnsweringDialogDisplayer.answer = NotifyDescriptor.YES_OPTION;
        Action delete = menu(copyNode, DeleteAction.class);
        // actionPerformed is run on the event thread through invokeAndWait, and it uses the
        // context-aware instance built by menu() over the current selection.
        SwingUtilities.invokeAndWait(() -> delete.actionPerformed(new ActionEvent(copyNode, ActionEvent.ACTION_PERFORMED, "delete")));
        // Polls at most 100 times with 50 ms sleeps, about 5 seconds, and stops as soon as the
        // copy disconnects. If it is still connected after that, the assertion that follows fails.
        for (int i = 0; i < 100 && copy.isConnected(); i++) {
            Thread.sleep(50); // the explorer deletes on its own thread
        }
        assertFalse(copy.isConnected());
        assertEquals(List.of(set), beans(folder));

        // A rename through the node must reach both the model's presentation name and the display
        // name of the folder's first child, which is the only one left after the delete.
        setNode.setName("Inlet Gap");
        assertEquals("Inlet Gap", set.getPresentationName());
        assertEquals("Inlet Gap", folder.getChildren().getNodes()[0].getDisplayName());

        create(folder, "Two Group Contact Prevention Set");
        assertInstanceOf(TwoGroupContactPreventionSet.class, ((ContactPreventionSetNode) selected()).getContactPreventionSet());
    }

    @Test
    void pasteIntoAnotherRegionIsRefused() throws Exception
    {
        // The Solid region and its manager are added straight on the server objects, not through
        // the tree. The manager is placed under the region's "Values" sub-object.
        ServerObject solid = _fx.sim.getServerObject().getSubObject("RegionManager").addMember(Region.class, "Solid");
        ServerObject otherManager = solid.getSubObject("Values").addMember(ContactPreventionSetManager.class, "Contact Prevention");
        Node fluidFolder = node("Regions", "Fluid", "Mesh Values", "Contact Prevention");
        create(fluidFolder, "Two Group Contact Prevention Set");

        // The target node is built directly from the other manager's proxy. paste() still expects
        // one "Copy here" type, so the refusal is expected as a notified error message, not as a
        // missing paste type or an exception.
        paste(selected(), StarBeanNode.createNode(otherManager.getProxy()));
        assertEquals("Copying contact prevention sets between different regions is not allowed.",
                NeoErrorManager.getSingleton().getLastNotified().getMessage());
        // Nothing may be created in the Solid region's manager after the refused paste.
        assertTrue(otherManager.getMembers().isEmpty());
    }

    @Test
    void partsFolderNewCopiesSurfacesInTheSameOperationAndDeletes() throws Exception
    {
        Node folder = node("Operations", "Surface Wrapper", "Contact Prevention");
        create(folder, "One Group Contact Prevention Set");
        PartsOneGroupContactPreventionSetNode setNode = assertInstanceOf(PartsOneGroupContactPreventionSetNode.class, selected());
        PartsOneGroupContactPreventionSet set = (PartsOneGroupContactPreventionSet) setNode.getContactPreventionSet();
        set.setParts(List.of(_fx.part("Body")));
        set.getPartSurfaceGroup().setObjects(List.of(_fx.surface("Body", "Body Top"), _fx.surface("Body", "Body Bottom")));

        paste(setNode, folder);
        PartsOneGroupContactPreventionSet copy = (PartsOneGroupContactPreventionSet)
                ((PartsOneGroupContactPreventionSetNode) selected()).getContactPreventionSet();
        // Within the same operation the copy is expected to keep the same part surfaces as well as
        // the parts.
        assertEquals(set.getPartSurfaceGroup().getPartSurfaces(), copy.getPartSurfaceGroup().getPartSurfaces());
        assertEquals(List.of(_fx.part("Body")), new ArrayList<>(copy.getParts()));

        // destroy() on the selected copy removes it without the Delete action, so no confirmation
        // answer is set in this test.
        selected().destroy();
        assertEquals(List.of(set), beans(folder));
    }

    @Test
    void partsSetPastedIntoAnotherOperationKeepsPartsButNotSurfaces() throws Exception
    {
        // Adds a second surface wrapper operation on the server and names its ContactPreventionSet
        // sub-object "Contact Prevention", so the path lookup below can find that folder by name.
        _fx.sim.getServerObject().getSubObject("MeshOperationManager").addMember(SurfaceWrapperAutoMeshOperation.class, "Wrapper 2")
                .getSubObject("ContactPreventionSet").setPresentationName("Contact Prevention");
        Node folder = node("Operations", "Surface Wrapper", "Contact Prevention");
        create(folder, "One Group Contact Prevention Set");
        PartsOneGroupContactPreventionSet set = (PartsOneGroupContactPreventionSet)
                ((PartsOneGroupContactPreventionSetNode) selected()).getContactPreventionSet();
        set.setParts(List.of(_fx.part("Fin")));
        set.getPartSurfaceGroup().setObjects(List.of(_fx.surface("Fin", "Fin Front"), _fx.surface("Fin", "Fin Back")));

        Node otherFolder = node("Operations", "Wrapper 2", "Contact Prevention");
        paste(selected(), otherFolder);
        PartsOneGroupContactPreventionSet copy = (PartsOneGroupContactPreventionSet)
                ((PartsOneGroupContactPreventionSetNode) selected()).getContactPreventionSet();
        // The selection must move to the pasted node under the other operation's folder, not stay
        // in the source folder.
        assertEquals(otherFolder, selected().getParentNode());
        assertEquals(List.of(_fx.part("Fin")), new ArrayList<>(copy.getParts()));
        // Across operations the parts are expected to carry over while the part surface group
        // comes out empty.
        assertTrue(copy.getPartSurfaceGroup().getPartSurfaces().isEmpty());
    }

    @Test
    void defeatureFolderNewCopyPasteDelete() throws Exception
    {
        Node folder = node("Operations", "Surface Wrapper", "Wrapper Defeature");
        create(folder, "Two Group Wrapper Defeature Control");
        TwoGroupWrapperDefeatureControlNode controlNode = assertInstanceOf(TwoGroupWrapperDefeatureControlNode.class, selected());
        TwoGroupWrapperDefeatureControl control = (TwoGroupWrapperDefeatureControl) controlNode.getWrapperDefeatureControl();
        control.getPartSurfaceGroup1().setObjects(List.of(_fx.surface("Body", "Body Top")));
        control.getPartSurfaceGroup2().setObjects(List.of(_fx.surface("Fin", "Fin Front")));
        control.setEnableWrapperDefeatureControl(false);

        // Only group 2 is checked in the copy, with a surface from Fin, so a copy that swapped or
        // merged the two groups would fail.
        paste(controlNode, folder);
        TwoGroupWrapperDefeatureControl copy = (TwoGroupWrapperDefeatureControl) ((WrapperDefeatureControlNode) selected()).getWrapperDefeatureControl();
        assertEquals("Copy of " + control.getPresentationName(), copy.getPresentationName());
        assertFalse(copy.getEnableWrapperDefeatureControl());
        assertEquals(List.of(_fx.surface("Fin", "Fin Front")), new ArrayList<>(copy.getPartSurfaceGroup2().getPartSurfaces()));

        // Destroying the original leaves the copy as the only child; the One Group type is then
        // created in the same folder.
        controlNode.destroy();
        assertEquals(List.of(copy), beans(folder));
        create(folder, "One Group Wrapper Defeature Control");
        assertInstanceOf(OneGroupWrapperDefeatureControl.class, ((WrapperDefeatureControlNode) selected()).getWrapperDefeatureControl());
    }

    @Test
    void newSeedPointInBothSeedPointFolders() throws Exception
    {
        SurfaceWrapperGapClosure closure = _fx.defaultValue(SurfaceWrapperGapClosure.class);
        // The gap closure method is set to SEED_POINT before the path is walked, and the test then
        // expects a "Seed Points" child under the gap closure node.
        closure.setMethod(new EnumeratedOptionInput<>(closure.getGapClosureOption(), GapClosureOption.Type.SEED_POINT));
        create(node("Operations", "Surface Wrapper", "Default Controls", "Gap Closure", "Seed Points"), "Seed Point");
        GapClosureSeedPointNode gapPoint = assertInstanceOf(GapClosureSeedPointNode.class, selected());
        // The new seed point must be the one and only object in the gap closure's seed point
        // manager.
        assertEquals(List.of(gapPoint.getObject()), new ArrayList<>(closure.getSeedPointManager().getObjects()));

        GlobalVolumeOfInterest voi = _fx.defaultValue(GlobalVolumeOfInterest.class);
        voi.setVolumeOfInterest(new EnumeratedOptionInput<>(voi.getVolumeOfInterestOption(), GlobalVolumeOfInterestOption.Type.SEED_POINT));
        create(node("Operations", "Surface Wrapper", "Default Controls", "Volume of Interest", "Seed Points"), "Seed Point");
        VolumeOfInterestSeedPointNode voiPoint = assertInstanceOf(VolumeOfInterestSeedPointNode.class, selected());
        assertEquals(List.of(voiPoint.getObject()), new ArrayList<>(voi.getVolumeOfInterestSeedPointManager().getObjects()));
    }

    @Test
    void operationMesherAndModelMenusAndRunGlobalWritableOnlyWithLocalMeshing() throws Exception
    {
        Node operation = node("Operations", "Surface Wrapper");
        // Arrays.asList is used because List.of rejects null entries. The null entries stand for
        // menu separators, at the same positions as in the node's action list.
        assertEquals(Arrays.asList(ExecuteMeshOperationAction.class, PrepareOutputPartAction.class, MeshOperationSelectOutputPartsAction.class,
                SurfaceWrapperPartLeakDetectionAction.class, null, MeshOperationShowPartsNeedMeshingAction.class,
                StartMeshOperationInputPartsRepairAction.class, null, SimulationCustomizeAction.class), menuClasses(operation));
        // The same Property object is checked before and after local surface meshing is switched
        // on, so canWrite must be worked out each time it is called, not fixed when the property
        // was made.
        Node.Property<?> runGlobal = property(operation, "RunGlobalIfLocalFails");
        assertFalse(runGlobal.canWrite());
        _fx.operation().setLocalSurfaceMeshing(true);
        assertTrue(runGlobal.canWrite());
        assertTrue(beans(operation).contains(_fx.operation().getLocalMeshingExtents()));

        // The mesher node is built from the bean directly, not found through a tree path.
        Node mesher = StarBeanNode.createNode(_fx.operation().getSurfaceWrapperAutoMesher());
        assertInstanceOf(SurfaceWrapperAutoMesherNode.class, mesher);
        assertEquals(List.of(SurfaceWrapperPartLeakDetectionAction.class), menuClasses(mesher));

        Node model = node("Continua", "Physics 1", "Models", "Surface Wrapper");
        assertEquals(Arrays.asList(DetectLeaksInSurfaceWrapperAction.class, null, CopyAction.class, PasteAction.class), menuClasses(model));
    }

    @Test
    void selectOutputPartsOnlyWhenTheOperationCreatesOutputParts() throws Exception
    {
        // Macro playing is switched on at the server and part-by-part meshing on the operation.
        // With both set, the select-output-parts action must be absent from the operation menu.
        _fx.sim.getServer().setMacroPlaying(true);
        _fx.operation().setMeshPartByPart(true);
        assertFalse(menuClasses(node("Operations", "Surface Wrapper")).contains(MeshOperationSelectOutputPartsAction.class));
    }

    /**
     * Every helper reaches the tree through this one simulation view, so lookups, selection and
     * context-aware actions all refer to the same explorer.
     */
    private SimulationView view()
    {
        return SimulationProcessNodeManager.getSingleton().getSimulationNode(_fx.sim).getSimulationView();
    }

    /**
     * Walks one level down per name, starting from the root context. An empty path returns the
     * root, and a missing name throws from child().
     */
    private Node node(String... path)
    {
        Node node = view().getExplorerManager().getRootContext();
        for (String name : path) {
            node = child(node, name);
        }
        return node;
    }

    /**
     * getNodes(true) asks the children for a complete result before the loop reads it. If two
     * children share a display name, the first one listed is returned.
     */
    private static Node child(Node parent, String name)
    {
        for (Node n : parent.getChildren().getNodes(true)) {
            if (n.getDisplayName().equals(name)) {
                return n;
            }
        }
        throw new AssertionError(name + " is not under " + parent.getDisplayName());
    }

    /**
     * Each child is cast to StarBeanNode, so a child of any other node type throws
     * ClassCastException. The list keeps the children's order.
     */
    private static List<Object> beans(Node parent)
    {
        List<Object> beans = new ArrayList<>();
        for (Node n : parent.getChildren().getNodes(true)) {
            beans.add(((StarBeanNode) n).getObject());
        }
        return beans;
    }

    /**
     * Fails unless exactly one node is selected, so a create or paste that left no selection, or
     * several, is caught here.
     */
    private Node selected()
    {
        Node[] nodes = view().getExplorerManager().getSelectedNodes();
        assertEquals(1, nodes.length);
        return nodes[0];
    }

    /** The node's menu item of that action, as the tree makes it for its selection. */
    private Action menu(Node node, Class<? extends SystemAction> type) throws Exception
    {
        select(node);
        assertTrue(Arrays.asList(node.getActions(true)).contains(SystemAction.get(type)));
        return ((ContextAwareAction) SystemAction.get(type)).createContextAwareInstance(view().getLookup());
    }

    /**
     * Null entries in the action list are separators and are skipped. If several actions are named
     * "New" after trimming, the last one wins.
     */
    private void create(Node folder, String type) throws Exception
    {
        Action newAction = null;
        for (Action a : folder.getActions(true)) {
            if (a != null && a.getValue(Action.NAME).toString().trim().equals("New")) {
                newAction = a;
            }
        }
        select(folder);
        // The popup presenter is cast to JMenu, and every item whose text equals the type name is
        // clicked with doClick(0), that is, with no pressed-time delay. flush() then lets the
        // event-thread work from the click finish.
        JMenu menu = (JMenu) ((Presenter.Popup) ((ContextAwareAction) newAction).createContextAwareInstance(view().getLookup()))
                .getPopupPresenter();
        for (Component item : menu.getMenuComponents()) {
            if (((JMenuItem) item).getText().equals(type)) {
                ((JMenuItem) item).doClick(0);
            }
        }
        flush();
    }

    /** Selects the node as a click does; the tree's lookup follows on the event thread. */
    private void select(Node node) throws Exception
    {
        // Because flush() waits until events queued so far have run, the lookup already reflects
        // this node when menu() or create() builds its context-aware instance.
        view().selectNode(node);
        flush();
    }

    /** Copy on the node, then Paste "Copy here" on the folder. */
    private static void paste(Node node, Node folder) throws Exception
    {
        // Exactly one paste type named "Copy here" is expected. PasteType.paste returning null
        // means the clipboard is left as it was.
        assertTrue(node.canCopy());
        PasteType[] types = folder.getPasteTypes(node.clipboardCopy());
        assertEquals(1, types.length);
        assertEquals("Copy here", types[0].getName());
        assertNull(types[0].paste());
        flush();
    }

    /**
     * Null entries are kept as null so that separator positions take part in the list comparison.
     */
    private static List<Class<?>> menuClasses(Node node)
    {
        List<Class<?>> classes = new ArrayList<>();
        for (Action a : node.getActions(true)) {
            classes.add(a == null ? null : a.getClass());
        }
        return classes;
    }

    /**
     * Searches every property set and returns the first property with the name. The AssertionError
     * message is the name that was not found.
     */
    private static Node.Property<?> property(Node node, String name)
    {
        for (Node.PropertySet set : node.getPropertySets()) {
            for (Node.Property<?> p : set.getProperties()) {
                if (p.getName().equals(name)) {
                    return p;
                }
            }
        }
        throw new AssertionError(name);
    }

    private static boolean grey(Node node)
    {
        // ImageIcon loads the image fully before returning, so getWidth(null) and getHeight(null)
        // give real sizes, not -1, for the BufferedImage below.
        Image icon = new ImageIcon(node.getIcon(BeanInfo.ICON_COLOR_16x16)).getImage();
        BufferedImage image = new BufferedImage(icon.getWidth(null), icon.getHeight(null), BufferedImage.TYPE_INT_ARGB);
        image.getGraphics().drawImage(icon, 0, 0, null);
        // The icon counts as grey when every pixel that is not fully transparent has equal red,
        // green and blue. For example 0xFF808080 gives r = g = b = 0x80 and passes, while
        // 0xFF80A080 has g = 0xA0 and returns false. An icon that is fully transparent counts as
        // grey.
        for (int rgb : image.getRGB(0, 0, image.getWidth(), image.getHeight(), null, 0, image.getWidth())) {
            // Shift binds tighter than &, so each channel is (rgb >> n) & 0xff.
            int r = rgb >> 16 & 0xff, g = rgb >> 8 & 0xff, b = rgb & 0xff;
            // The unsigned shift reads alpha without sign extension, so 0xFF000000 >>> 24 is 255,
            // not -1.
            if ((rgb >>> 24) != 0 && (r != g || g != b)) {
                return false;
            }
        }
        return true;
    }

    /**
     * The empty runnable is queued behind every event already on the queue, and invokeAndWait
     * returns only after it runs. Events posted later, or work on other threads, are not waited
     * for, which is why the delete test polls instead.
     */
    private static void flush() throws Exception
    {
        SwingUtilities.invokeAndWait(() -> { });
    }
}
