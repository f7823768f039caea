/*
 * Lets the user fill the two part-surface groups of a contact prevention set by picking surfaces
 * in a scene, by using list buttons, or by running a proximity search against the first group. The
 * constructor builds the Swing controls and loads each list from the set's current groups.
 * setScene then hooks a click handler into the scene, makes the scene transparent, turns off
 * surface meshes and adds one coloured displayer per group. Each add or remove action keeps a list
 * and its group displayer in step, and onApply copies the lists back into the set's groups.
 * onClose runs a locked operation that deletes the displayers and restores the scene state
 * recorded in setScene.
 */
package star.surfacewrapper.ui;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import javax.swing.Box;
import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

import org.openide.nodes.Node;
import org.openide.util.ImageUtilities;
import org.openide.util.Utilities;

import star.base.neo.ClientServerObject;
import star.base.neo.DoubleVector;
import star.base.neo.NamedObject;
import star.base.neo.NeoComboBox;
import star.base.neo.NeoException;
import star.base.neo.NeoGui;
import star.base.neo.NeoNamedVerticalList;
import star.common.Dimensions;
import star.common.GeometryObjectGroup;
import star.common.GeometryPart;
import star.common.PartSurface;
import star.common.Selectable;
import star.common.Simulation;
import star.common.Units;
import star.common.ui.DoubleWithUnitsField;
import star.common.ui.RootProcessNode;
import star.common.ui.RootProcessNodeManager;
import star.coremodule.SimulationProcessObject;
import star.coremodule.actions.SimulationLockOperation;
import star.coremodule.services.VisSettings;
import star.coremodule.ui.SourceEditorPanel;
import star.locale.Localizer;
import star.locale.annotation.StarField;
import star.locale.annotation.StarOperation;
import star.surfacewrapper.PartsTwoGroupContactPreventionSet;
import star.vis.AuxiliarySelectHandler;
import star.vis.Displayer;
import star.vis.PartDisplayer;
import star.vis.Scene;
import star.vis.scenegraph.DrawableScene;
import star.vis.scenegraph.NodeTags;
import star.vis.scenegraph.SelectTool;

/**
 * The panel's working state lives in the fields below, and the inner panels, listeners and
 * operations read and write them directly rather than through parameters.
 */
public class PartsTwoGroupContactPreventionSelectPartSurfaces extends SourceEditorPanel {

    @StarField(value = "Select Part Surfaces Interactively")
    public final static String SELECT_PARTSURFACES_INTERACTIVELY =
            Localizer.getField("SELECT_PARTSURFACES_INTERACTIVELY");

    @StarField(value = "Add selected boundaries to the set")
    private final static String ADD_PARTSURFACE_TIP =
            Localizer.getField("ADD_PARTSURFACE_TIP");

    @StarField(value = "Remove selected boundaries from the set")
    private final static String REMOVE_PARTSURFACE_TIP =
            Localizer.getField("REMOVE_PARTSURFACE_TIP");

    @StarField(value = "Clear all boundaries set")
    private final static String CLEAR_PARTSURFACES_TIP =
            Localizer.getField("CLEAR_PARTSURFACES_TIP");

    /**
     * Transparency the scene had before setScene forced it on; finish() in the delete operation
     * puts this value back.
     */
    private boolean _sceneWasTransparent;

    /**
     * Set being edited: it supplies the allowed surfaces, both stored groups, the simulation and
     * the proximity search.
     */
    private PartsTwoGroupContactPreventionSet _cp;

    /**
     * Working selection for each group as shown on screen. Every add action refuses a surface that
     * is already in the opposite list, so a surface normally sits in at most one group.
     */
    private NeoNamedVerticalList _partSurfaceList1;
    private NeoNamedVerticalList _partSurfaceList2;

    /**
     * Group objects of the set; they are read when the lists are first filled and written by
     * onApply.
     */
    private GeometryObjectGroup _finalPartSurfaces1;
    private GeometryObjectGroup _finalPartSurfaces2;

    /**
     * Per-group displayers created in setScene and deleted in DeleteDisplayerOperation. They
     * mirror the list contents so each group is drawn in its own colour. They stay null until a
     * scene is set, and the add and remove actions dereference them.
     */
    private PartDisplayer _firstGroupDummyDisplayer;
    private PartDisplayer _secondGroupDummyDisplayer;

    /**
     * Registered with the scene in setScene and removed again in finish().
     */
    private SelectHandler _selectHandler;

    /**
     * Mesh flag each surface displayer had before setScene switched meshes off, keyed by displayer
     * so finish() can restore it.
     */
    private Map<PartDisplayer, Boolean> _meshVisibility = new HashMap<PartDisplayer, Boolean>();

    /**
     * Process object used by both lock operations; it stays null until update has been called.
     */
    private SimulationProcessObject _simDataObj;

    /**
     * Tree node that is selected again in the simulation view when the panel closes.
     */
    private Node _node = null;

    /**
     * Pick tolerance used by the click handler; setScene replaces this default with the current
     * visual setting.
     */
    private double _edgePickTolerance = 0.005;

    /**
     * Every part surface of the operation's leaf input parts. Scene-driven add actions ignore
     * surfaces outside this list.
     */
    private final List<PartSurface> _allowablePSs;

    /**
     * Highlight setting the user had when the panel opened; onClose writes it back.
     */
    private boolean _visHighlightSetting = false;

    /**
     * Surfaces hidden through the popup menu, collected so finish() can show them again.
     */
    private List<NamedObject> _hiddenParts = null;

    public PartsTwoGroupContactPreventionSelectPartSurfaces(PartsTwoGroupContactPreventionSet cp, Node n) {
        _cp = cp;
        _node = n;
        _hiddenParts = new ArrayList<NamedObject>();

        // Collects the allowed surfaces once, by walking every leaf part of the operation's input
        // geometry and taking all of its part surfaces.
        _allowablePSs = new ArrayList<PartSurface>();
        for (GeometryPart part : _cp.getOperation().getInputGeometryObjects().getLeafParts()) {
            for (PartSurface ps : part.getPartSurfaces()) {
                _allowablePSs.add(ps);
            }
        }

        // Highlighting is forced on while the panel is open, because the add buttons and the popup
        // work from the scene's current highlights.
        _visHighlightSetting = VisSettings.getDefault().isHighlight();
        if (!_visHighlightSetting) {
            VisSettings.getDefault().setHighlight(true);
        }
        // makePanel creates both list fields, so it has to run before setScene, which reads them.
        makePanel();
    }

    /**
     * Stores the process object that onClose and the Find action pass to their lock operations.
     */
    public void update(SimulationProcessObject simDataObj) {
        _simDataObj = simDataObj;
    }

    @Override
    public void setScene(Scene s) {
        // A null scene is only stored: no handler, displayers or scene changes are made, and
        // onClose then skips its cleanup.
        _scene = s;

        if (_scene == null) {
            return;
        }

        _selectHandler = new SelectHandler();
        _scene.addAuxiliarySelectHandler(_selectHandler);

        // Takes the user's edge pick tolerance so that clicks in handleClick pick surfaces with
        // the same tolerance as the rest of the scene.
        _edgePickTolerance = VisSettings.getDefault().getEdgePickTolerance();

        // Drops any highlights left from before the panel opened, so the add buttons do not pick
        // up an old selection.
        _scene.clearHighlightParts();

        // Records the current transparency before forcing it on, so finish() can put it back.
        _sceneWasTransparent = _scene.isTransparent();
        _scene.makeTransparent(true);

        // Turns off the mesh on every part displayer that shows surfaces and saves its old flag.
        // The pipeline is updated after each part displayer, and the internal update runs once
        // after the loop.
        Iterator i = _scene.getDisplayerManager().getChildren().iterator();
        while (i.hasNext()) {
            Displayer d = (Displayer) i.next();
            if (d instanceof PartDisplayer) {
                PartDisplayer pd = (PartDisplayer) d;
                if (pd.getSurface()) {
                    _meshVisibility.put(pd, pd.getMesh());
                    pd.setMesh(false);
                }
                _scene.updatePipeline();
            }
        }
        _scene.updateInternal();

        // Group one's displayer gets a fixed colour and is seeded with a fresh list holding the
        // current list-one items, so it shows what the list already contains.
        DoubleVector firstGroupColor = new DoubleVector(new double[]{0.0, 0.0, 1.0});
        Collection<NamedObject> allItemsList1 = _partSurfaceList1.getAllItems();
        List<NamedObject> selectedParts1 = new ArrayList<NamedObject>();

        for (NamedObject b1 : allItemsList1) {
            selectedParts1.add(b1);
        }

        _firstGroupDummyDisplayer = _scene.getDisplayerManager().createPartDisplayer("Dummy", 3, 1);
        _firstGroupDummyDisplayer.getParts().setObjects(selectedParts1);
        _firstGroupDummyDisplayer.setColorMode(1);
        _firstGroupDummyDisplayer.setDisplayerColor(firstGroupColor);

        // Group two's displayer is built the same way, with a different fixed colour so the two
        // groups can be told apart.
        DoubleVector secondGroupColor = new DoubleVector(new double[]{1.0, 0.38, 0.0117});
        Collection<NamedObject> allItemsList2 = _partSurfaceList2.getAllItems();
        java.util.ArrayList<NamedObject> selectedParts2 = new java.util.ArrayList<NamedObject>();

        for (NamedObject b2 : allItemsList2) {
            selectedParts2.add(b2);
        }

        _secondGroupDummyDisplayer =
                _scene.getDisplayerManager().createPartDisplayer("Drummy", 3, 1);
        _secondGroupDummyDisplayer.getParts().setObjects(selectedParts2);
        _secondGroupDummyDisplayer.setColorMode(1);
        _secondGroupDummyDisplayer.setDisplayerColor(secondGroupColor);

        // The widget control's accept stays off, and the panel's accept is enabled only when at
        // least one group already has a surface. The add actions turn it on later.
        _scene.getSceneWidgetControl().setAcceptEnabled(false);

        if (_partSurfaceList1.isEmpty() && _partSurfaceList2.isEmpty()) {
            _scene.setWidgetPanelAcceptEnabled(false);
        } else {
            _scene.setWidgetPanelAcceptEnabled(true);
        }

        // Deselect parts selected in the server tree
        RootProcessNode node =
                RootProcessNodeManager.getSingleton()
                .getRootProcessNode(_cp.getOperation().getSimulation());
        node.getRootObjectView().deselectAll();
    }

    private void makePanel() {
        // Titles the panel and stacks a single SelectionControlPanel, which holds both lists and
        // the find/browse controls.
        setTitle(SELECT_PARTSURFACES_INTERACTIVELY);

        NeoGui.setVerticalLayout(this);
        add(new SelectionControlPanel());
    }

    public void onClose() {
        // The highlight setting is restored before the null check, so it is reset even when no
        // scene was ever set. Because of this order, finish() later sees the user's own setting.
        VisSettings.getDefault().setHighlight(_visHighlightSetting);
        if (_scene == null) {
            return;
        }

        // Deleting displayers and restoring the scene happen inside a simulation lock operation
        // rather than directly on this thread.
        DeleteDisplayerOperation op = new DeleteDisplayerOperation(_simDataObj);

        op.execute();
    }

    @StarOperation(title = "Delete Displayer Operation")
    private class DeleteDisplayerOperation extends SimulationLockOperation {

        public DeleteDisplayerOperation(SimulationProcessObject simDataObj) {
            super(simDataObj);
        }

        protected void performAction() {
            // Clears highlights before deleting the displayers, so nothing highlighted in this
            // panel stays highlighted in the scene.
            _scene.clearHighlightParts();

            _scene.getDisplayerManager().deleteDisplayer(_firstGroupDummyDisplayer);
            _scene.getDisplayerManager().deleteDisplayer(_secondGroupDummyDisplayer);
        }

        @Override
        public void finish() {
            // Puts back each surface displayer's saved mesh flag. getOrDefault leaves any
            // displayer that has no saved entry at its current flag.
            Iterator i = _scene.getDisplayerManager().getChildren().iterator();

            while (i.hasNext()) {
                Displayer d = (Displayer) i.next();
                if (d instanceof PartDisplayer) {
                    PartDisplayer pd = (PartDisplayer) d;
                    if (pd.getSurface()) {
                        pd.setMesh(_meshVisibility.getOrDefault(pd, pd.getMesh()));
                    }
                    _scene.updatePipeline();
                }
            }

            // Shows again every surface that was hidden from the popup menu while the panel was
            // open.
            for (NamedObject b : _hiddenParts) {
                _scene.restoreHiddenPart(b);
            }

            _scene.makeTransparent(_sceneWasTransparent);

            // At this point the highlight setting is already the user's original one, so this step
            // runs only when that setting was off.
            if (!VisSettings.getDefault().isHighlight()) {
                _scene.getSceneManager().getHighlightManager().setSelectionScene(_scene);
            }

            // Moves the tree selection back to the node given to the constructor.
            _simDataObj.getSimulationProcessNode().getSimulationView().selectNode(_node);

            // Unhooks the click handler so the scene stops routing clicks to this panel once it is
            // closed.
            _scene.removeAuxiliarySelectHandler(_selectHandler);

            super.finish();
        }
    }

    public void onApply() {
        // The lists hold the final user selection for each group
        _finalPartSurfaces1 = _cp.getPartSurfaceGroup1();
        // Replaces each group's objects with the current contents of its list, so the stored
        // groups match exactly what the lists show.
        _finalPartSurfaces1.setObjects(_partSurfaceList1.getAllItems(), true);
        _finalPartSurfaces2 = _cp.getPartSurfaceGroup2();
        _finalPartSurfaces2.setObjects(_partSurfaceList2.getAllItems(), true);
    }

    @StarField(value = "First Group Part Surfaces")
    private final static String FIRST_GROUP_PARTSURFACE_LIST =
            Localizer.getField("FIRST_GROUP_PARTSURFACE_LIST");

    @StarField(value = "Second Group Part Surfaces")
    private final static String SECOND_GROUP_PARTSURFACE_LIST =
            Localizer.getField("SECOND_GROUP_PARTSURFACE_LIST");

    /**
     * Builds group one's list and its add, remove and clear buttons, then the find/browse panel,
     * then group two's list and buttons. Each list is filled from the set's stored group.
     */
    private class SelectionControlPanel extends JPanel {

        public SelectionControlPanel() {
            NeoGui.setVerticalLayout(this);

            _partSurfaceList1 =
                    new NeoNamedVerticalList(FIRST_GROUP_PARTSURFACE_LIST, 0, true, 350, 175);

            JList list = _partSurfaceList1.getList();
            // A click on list one highlights its selected surfaces in the scene.
            list.addMouseListener(new MouseListener() {

                @Override
                public void mouseClicked(MouseEvent e) {
                    // Clears the tree selection first, so that only the list's surfaces remain
                    // selected.
                    RootProcessNode node =
                            RootProcessNodeManager.getSingleton().getRootProcessNode(
                            _cp.getOperation().getSimulation());
                    node.getRootObjectView().deselectAll();

                    Object[] obj = _partSurfaceList1.getSelectedValues();
                    // An empty selection returns before the other list or the scene is changed.
                    if (obj.length == 0) {
                        return;
                    }
                    // Clears list two's selection so that only one list shows a selection at a
                    // time.
                    _partSurfaceList2.clearSelection();
                    ArrayList<NamedObject> parts = new ArrayList<NamedObject>();
                    for (Object ob : obj) {
                        parts.add((NamedObject) ob);
                    }
                    _scene.highlightPart(parts);
                }

                @Override
                public void mousePressed(MouseEvent e) {
                }

                @Override
                public void mouseReleased(MouseEvent e) {
                }

                @Override
                public void mouseEntered(MouseEvent e) {
                }

                @Override
                public void mouseExited(MouseEvent e) {
                }
            });
            add(_partSurfaceList1);

            JPanel horizPanel1 = NeoGui.createHorizontalBoxPanel();

            // Three buttons work on group one: add takes the scene's highlights, remove takes the
            // list selection or the highlights, and clear empties the group.
            JButton _addButton1 = new JButton(new ImageIcon(Utilities.loadImage(
                    "star/coremodule/icons/addfaces.gif")));
            _addButton1.setToolTipText(ADD_PARTSURFACE_TIP);
            _addButton1.setMargin(new Insets(2, 2, 2, 2));

            JButton _removeButton1 = new JButton(new ImageIcon(Utilities.loadImage(
                    "star/coremodule/icons/removefaces.gif")));
            _removeButton1.setToolTipText(REMOVE_PARTSURFACE_TIP);
            _removeButton1.setMargin(new Insets(2, 2, 2, 2));

            JButton _clearButton1 = new JButton(new ImageIcon(Utilities.loadImage(
                    "star/coremodule/icons/clearfaces.gif")));
            _clearButton1.setToolTipText(CLEAR_PARTSURFACES_TIP);
            _clearButton1.setMargin(new Insets(2, 2, 2, 2));

            horizPanel1.add(_addButton1);
            horizPanel1.add(NeoGui.relatedHorizontalStrut());

            horizPanel1.add(_removeButton1);
            horizPanel1.add(NeoGui.relatedHorizontalStrut());

            horizPanel1.add(_clearButton1);

            add(NeoGui.relatedVerticalStrut());
            add(NeoGui.createCenteredHorizontalBoxPanel(horizPanel1));

            add(NeoGui.unrelatedVerticalStrut());

            // Only stored objects that are part surfaces are shown; any other kind of object in
            // the group is not listed.
            _finalPartSurfaces1 = _cp.getPartSurfaceGroup1();
            Collection<NamedObject> propWinPartSurfaces = _finalPartSurfaces1.getNamedObjects();

            for (NamedObject partSurface : propWinPartSurfaces) {
                if (partSurface instanceof PartSurface) {
                    _partSurfaceList1.addItem(partSurface);
                }
            }

            // Adds each highlighted object that is a part surface, is in neither list and belongs
            // to the input parts. For example, with highlights A, B and C, where A is already in
            // list two and C comes from another part, only B is added to list one and its
            // displayer.
            _addButton1.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    Collection allItemsList1 = _partSurfaceList1.getAllItems();
                    Collection allItemsList2 = _partSurfaceList2.getAllItems();

                    Collection<ClientServerObject> partSurfaces =
                            _scene.getSceneManager().getHighlightManager().getCurrentHighlights();

                    for (ClientServerObject partSurface : partSurfaces) {
                        if (partSurface instanceof PartSurface) {
                            if (!allItemsList1.contains(partSurface) && !allItemsList2.contains(
                                    partSurface) && _allowablePSs.contains(partSurface)) {
                                _partSurfaceList1.addItem(partSurface);
                                _firstGroupDummyDisplayer.getParts().addPart((NamedObject) partSurface);
                                _scene.setWidgetPanelAcceptEnabled(true);
                            }
                        }
                    }
                }
            });

            _removeButton1.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    // The remove button works in two modes: with nothing selected in the list it
                    // removes every current highlight, and otherwise it removes only the list's
                    // selected item.
                    Collection<ClientServerObject> partSurfaces =
                            _scene.getSceneManager().getHighlightManager().getCurrentHighlights();

                    if (_partSurfaceList1.getSelected() == null) {
                        for (ClientServerObject partSurface : partSurfaces) {
                            _partSurfaceList1.removeItem(partSurface);
                            // Remove from the dummy displayer
                            _firstGroupDummyDisplayer.getParts().removePart((NamedObject) partSurface);
                        }
                    } else {
                        // Unhighlights the selected item, then removes it from the displayer and
                        // from the list. The item is read before removeItem runs, because after
                        // that call the list no longer has it selected.
                        Collection<ClientServerObject> sources = new ArrayList<ClientServerObject>();
                        sources.add((ClientServerObject) _partSurfaceList1.getSelected());

                        _scene.removeHighlightParts(sources);
                        _firstGroupDummyDisplayer.getParts().removePart((NamedObject) _partSurfaceList1.getSelected());
                        _partSurfaceList1.removeItem(_partSurfaceList1.getSelected());
                    }
                }
            });

            _clearButton1.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    // Clear empties highlights, list one and every part in group one's displayer,
                    // while group two is left untouched.
                    _scene.clearHighlightParts();
                    _partSurfaceList1.clear();

                    _firstGroupDummyDisplayer.getParts().removeParts(_firstGroupDummyDisplayer.getParts().getParts());
                }
            });

            // The find/browse panel sits between the two lists, and its results can only be added
            // to group two.
            FindAndBrowsePanel browsePanel = new FindAndBrowsePanel();
            add(browsePanel);

            add(NeoGui.unrelatedVerticalStrut());

            _partSurfaceList2 =
                    new NeoNamedVerticalList(SECOND_GROUP_PARTSURFACE_LIST, 0, true, 350, 175);

            // A click on list two highlights its selected surfaces and clears list one's
            // selection, mirroring list one's handler.
            JList list2 = _partSurfaceList2.getList();
            list2.addMouseListener(new MouseListener() {

                @Override
                public void mouseClicked(MouseEvent e) {
                    Object[] obj = _partSurfaceList2.getSelectedValues();

                    if (obj.length == 0) {
                        return;
                    }
                    _partSurfaceList1.clearSelection();
                    Collection<NamedObject> parts = new ArrayList<NamedObject>();
                    for (Object ob : obj) {
                        parts.add((NamedObject) ob);
                    }
                    _scene.highlightPart(parts);
                }

                @Override
                public void mousePressed(MouseEvent e) {
                }

                @Override
                public void mouseReleased(MouseEvent e) {
                }

                @Override
                public void mouseEntered(MouseEvent e) {
                }

                @Override
                public void mouseExited(MouseEvent e) {
                }
            });
            add(_partSurfaceList2);

            JPanel horizPanel2 = NeoGui.createHorizontalBoxPanel();

            JButton _addButton2 = new JButton(new ImageIcon(Utilities.loadImage(
                    "star/coremodule/icons/addfaces.gif")));
            _addButton2.setToolTipText(ADD_PARTSURFACE_TIP);
            _addButton2.setMargin(new Insets(2, 2, 2, 2));

            JButton _removeButton2 = new JButton(new ImageIcon(Utilities.loadImage(
                    "star/coremodule/icons/removefaces.gif")));
            _removeButton2.setToolTipText(REMOVE_PARTSURFACE_TIP);
            _removeButton2.setMargin(new Insets(2, 2, 2, 2));

            JButton _clearButton2 = new JButton(new ImageIcon(Utilities.loadImage(
                    "star/coremodule/icons/clearfaces.gif")));
            _clearButton2.setToolTipText(CLEAR_PARTSURFACES_TIP);
            _clearButton2.setMargin(new Insets(2, 2, 2, 2));

            horizPanel2.add(_addButton2);
            horizPanel2.add(NeoGui.relatedHorizontalStrut());

            horizPanel2.add(_removeButton2);
            horizPanel2.add(NeoGui.relatedHorizontalStrut());

            horizPanel2.add(_clearButton2);

            add(NeoGui.relatedVerticalStrut());
            add(NeoGui.createCenteredHorizontalBoxPanel(horizPanel2));

            // Loads group two's stored surfaces with the same filter used for group one, keeping
            // only part surfaces.
            _finalPartSurfaces2 = _cp.getPartSurfaceGroup2();
            propWinPartSurfaces = _finalPartSurfaces2.getNamedObjects();

            for (NamedObject partSurface : propWinPartSurfaces) {
                if (partSurface instanceof PartSurface) {
                    _partSurfaceList2.addItem(partSurface);
                }
            }

            // Same rules as group one's add button: a highlighted part surface is added only if it
            // is in neither list and belongs to the input parts.
            _addButton2.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    Collection allItemsList1 = _partSurfaceList1.getAllItems();
                    Collection allItemsList2 = _partSurfaceList2.getAllItems();

                    Collection<ClientServerObject> partSurfaces =
                            _scene.getSceneManager().getHighlightManager().getCurrentHighlights();

                    for (ClientServerObject partSurface : partSurfaces) {
                        if (partSurface instanceof PartSurface) {
                            if (!allItemsList1.contains(partSurface) && !allItemsList2.contains(
                                    partSurface) && _allowablePSs.contains(partSurface)) {
                                _partSurfaceList2.addItem(partSurface);
                                _secondGroupDummyDisplayer.getParts().addPart((NamedObject) partSurface);
                                _scene.setWidgetPanelAcceptEnabled(true);
                            }
                        }
                    }
                }
            });

            // Same two modes as group one's remove button, applied to list two and its displayer.
            _removeButton2.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    Collection<ClientServerObject> partSurfaces =
                            _scene.getSceneManager().getHighlightManager().getCurrentHighlights();

                    if (_partSurfaceList2.getSelected() == null) {
                        for (ClientServerObject partSurface : partSurfaces) {
                            _partSurfaceList2.removeItem(partSurface);
                            // Remove from the dummy displayer
                            _secondGroupDummyDisplayer.getParts().removePart((NamedObject) partSurface);
                        }
                    } else {
                        Collection<ClientServerObject> sources = new ArrayList<ClientServerObject>();
                        sources.add((ClientServerObject) _partSurfaceList2.getSelected());
                        _scene.removeHighlightParts(sources);
                        _secondGroupDummyDisplayer.getParts().removePart((NamedObject) _partSurfaceList2.getSelected());
                        _partSurfaceList2.removeItem(_partSurfaceList2.getSelected());
                    }
                }
            });

            // Clears highlights, list two and group two's displayer, while group one is left
            // untouched.
            _clearButton2.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    _scene.clearHighlightParts();
                    _partSurfaceList2.clear();

                    _secondGroupDummyDisplayer.getParts().removeParts(_secondGroupDummyDisplayer.getParts().getParts());
                }
            });
        }
    }

    @StarField(value = "Find/Browse Part Surfaces")
    public final static String FIND_BROWSE_PARTSURFACES =
            Localizer.getField("FIND_BROWSE_PARTSURFACES");

    @StarField(value = "Find")
    public final static String FIND =
            Localizer.getField("FIND");

    @StarField(value = "Find Part Surfaces close to First Group Part Surfaces")
    public final static String FIND_TOOLTIP =
            Localizer.getField("FIND_TOOLTIP");

    @StarField(value = "Browse:")
    public final static String BROWSE_PARTSURFACES =
            Localizer.getField("BROWSE_PARTSURFACES");

    @StarField(value = "Close Part Surfaces list")
    public final static String CLOSE_PARTSURFACES =
            Localizer.getField("CLOSE_PARTSURFACES");

    @StarField(value = "Tolerance")
    public final static String TOLERANCE =
            Localizer.getField("TOLERANCE");

    @StarField(value = "Add selected Part Surface to Second Group")
    public final static String ADD_PARTSURFACE =
            Localizer.getField("ADD_PARTSURFACE");

    @StarField(value = "Add all Part Surfaces to Second Group")
    public final static String ADD_ALL_PARTSURFACES =
            Localizer.getField("ADD_ALL_PARTSURFACES");

    @StarField(value = "Select previous Part Surface (Left)")
    public final static String SELECT_PREV_PARTSURFACE =
            Localizer.getField("SELECT_PREV_PARTSURFACE");

    @StarField(value = "Select next Part Surface (Right)")
    public final static String SELECT_NEXT_PARTSURFACE =
            Localizer.getField("SELECT_NEXT_PARTSURFACE");

    @StarField(value = "Select last Part Surface (Down)")
    public final static String SELECT_LAST_PARTSURFACE =
            Localizer.getField("SELECT_LAST_PARTSURFACE");

    @StarField(value = "Select first Part Surface (Up)")
    public final static String SELECT_FIRST_PARTSURFACE =
            Localizer.getField("SELECT_FIRST_PARTSURFACE");

    @StarField(value = "Highlight Selected Part Surface")
    public final static String HIGHLIGHT_SELECTED =
            Localizer.getField("HIGHLIGHT_SELECTED");

    /**
     * Message of the exception that Find throws when group one is empty, because the search
     * measures distances from group one.
     */
    @StarField(value = "At least 1 Part Surface is needed in First Group Part Surface List")
    public final static String NO_PARTSURFACE_EXCEPTION =
            Localizer.getField("NO_PARTSURFACE_EXCEPTION");

    /**
     * Searches for surfaces within a tolerance of group one and puts the results, sorted by name,
     * into a combo box. Browse buttons step through the results and highlight each one, and the
     * add buttons copy one or all results into group two.
     */
    private class FindAndBrowsePanel extends JPanel {

        private JLabel _tolLabel = null;

        private DoubleWithUnitsField _tolerance = null;

        private NeoComboBox _partSurfaces = null;

        private JButton _addButton = null;

        private JButton _addAllButton = null;

        private JButton _findButton = null;

        BrowseButton _firstPartSurfaceButton = null;

        BrowseButton _previousPartSurfaceButton = null;

        BrowseButton _nextPartSurfaceButton = null;

        BrowseButton _lastPartSurfaceButton = null;

        public FindAndBrowsePanel() {
            NeoGui.setVerticalLayout(this);

            setBorder(NeoGui.createTitledBorder(FIND_BROWSE_PARTSURFACES));

            JPanel findPanel = NeoGui.createHorizontalBoxPanel();
            _tolLabel = new JLabel(TOLERANCE);
            // Starts at 0.01 in the simulation's preferred length unit. Find converts the value to
            // SI with getSIValue before searching.
            _tolerance = new DoubleWithUnitsField(0.01, getLengthUnits());

            _findButton = new JButton(FIND);
            _findButton.setToolTipText(FIND_TOOLTIP);
            _findButton.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) {

                    // An empty group one aborts the search by throwing, before the previous
                    // results are cleared.
                    if (_partSurfaceList1.isEmpty()) {
                        throw new NeoException(NO_PARTSURFACE_EXCEPTION);
                    }

                    // Clears the previous results first; the lock operation fills the combo box
                    // again.
                    _partSurfaces.removeAllItems();

                    java.util.ArrayList<PartSurface> tempSurfaces = new java.util.ArrayList<PartSurface>();

                    double tolerance = _tolerance.getSIValue();

                    // Casting each list-one item to PartSurface holds because every path into list
                    // one admits only part surfaces.
                    java.util.Iterator itr = _partSurfaceList1.getAllItems().iterator();
                    while (itr.hasNext()) {
                        tempSurfaces.add((PartSurface) itr.next());
                    }

                    // Search for close part surfaces under the simulation lock
                    StartClosePartSurfacesOperation op = new StartClosePartSurfacesOperation(
                            _simDataObj, tempSurfaces, tolerance);

                    op.execute();
                }
            });
            // Fixes the field's height to the Find button's preferred height, so the box layout
            // neither squashes nor stretches it vertically. The width can still grow up to
            // Short.MAX_VALUE.
            _tolerance.setMinimumSize(new Dimension(0, _findButton.getPreferredSize().height));
            _tolerance.
                    setMaximumSize(new Dimension(Short.MAX_VALUE, _findButton.getPreferredSize().height));
            findPanel.add(_tolLabel);
            findPanel.add(NeoGui.relatedHorizontalStrut());
            findPanel.add(_tolerance);
            findPanel.add(NeoGui.relatedHorizontalStrut());
            findPanel.add(_findButton);
            add(findPanel);
            add(NeoGui.unrelatedVerticalStrut());

            _partSurfaces = new NeoComboBox();
            _partSurfaces.setToolTipText(CLOSE_PARTSURFACES);
            // Choosing an entry in the combo box highlights that surface in the scene.
            _partSurfaces.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    highlightSelected();
                }
            });

            // Keeps the preferred height but sets the preferred width to 100, so long surface
            // names do not widen the panel.
            Dimension dims = _partSurfaces.
                    getPreferredSize();

            dims.width = 100;

            _partSurfaces.setPreferredSize(dims);

            add(_partSurfaces);
            add(NeoGui.unrelatedVerticalStrut());

            JPanel browsePanel = createBrowsePanel();
            add(browsePanel);

            // The combo box is still empty here (index -1, count 0), so this call disables all
            // four browse buttons.
            updateBrowseButtons();
        }

        /**
         * Lays out the four browse buttons at the left, then glue, then the add-one and add-all
         * buttons at the right. Each browse action moves the selection and then refreshes which
         * buttons are enabled.
         */
        private JPanel createBrowsePanel() {
            JPanel labeledBrowserPanel = NeoGui.createHorizontalBoxPanel();
            JPanel buttonPanel = NeoGui.createHorizontalBoxPanel();

            _firstPartSurfaceButton = new BrowseButton("SkipToStart.png", SELECT_FIRST_PARTSURFACE);
            _firstPartSurfaceButton.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    firstPartSurface();
                    updateBrowseButtons();
                }
            });
            buttonPanel.add(_firstPartSurfaceButton);
            buttonPanel.add(NeoGui.minimumHorizontalStrut());

            _previousPartSurfaceButton =
                    new BrowseButton("StepBack.png", SELECT_PREV_PARTSURFACE);
            _previousPartSurfaceButton.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    previousPartSurface();
                    updateBrowseButtons();
                }
            });
            buttonPanel.add(_previousPartSurfaceButton);
            buttonPanel.add(NeoGui.minimumHorizontalStrut());

            _nextPartSurfaceButton = new BrowseButton("StepForward.png", SELECT_NEXT_PARTSURFACE);
            _nextPartSurfaceButton.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    nextPartSurface();
                    updateBrowseButtons();
                }
            });
            buttonPanel.add(_nextPartSurfaceButton);
            buttonPanel.add(NeoGui.minimumHorizontalStrut());

            _lastPartSurfaceButton = new BrowseButton("SkipToEnd.png", SELECT_LAST_PARTSURFACE);
            _lastPartSurfaceButton.addActionListener(new ActionListener() {

                public void actionPerformed(ActionEvent e) {
                    lastPartSurface();
                    updateBrowseButtons();
                }
            });
            buttonPanel.add(_lastPartSurfaceButton);
            labeledBrowserPanel.add(buttonPanel);
            labeledBrowserPanel.add(Box.createHorizontalGlue());

            _addButton = new JButton(new ImageIcon(ImageUtilities.loadImage(
                    "star/surfacewrapper/ui/icons/Down.png")));

            _addButton.setMargin(new Insets(2, 3, 2, 3));
            _addButton.setToolTipText(ADD_PARTSURFACE);

            // Copies the combo box's chosen surface into group two and its displayer, unless that
            // surface is already in either list. An empty combo box does nothing.
            _addButton.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {
                    if (_partSurfaces.getItemCount() > 0) {
                        NamedObject partSurface = (NamedObject) _partSurfaces.getSelectedItem();

                        Vector allItemsList = _partSurfaceList1.getAllItems();

                        if (!allItemsList.contains(partSurface) && !_partSurfaceList2.getAllItems().contains(partSurface)) {
                            _partSurfaceList2.addItem(partSurface);
                            _secondGroupDummyDisplayer.getParts().addPart(partSurface);
                        }
                    }
                }
            });

            labeledBrowserPanel.add(_addButton);
            labeledBrowserPanel.add(NeoGui.minimumHorizontalStrut());

            _addAllButton = new JButton(new ImageIcon(ImageUtilities.loadImage(
                    "star/surfacewrapper/ui/icons/FastForward16.gif")));
            _addAllButton.setMargin(new Insets(2, 4, 2, 4));
            _addAllButton.setToolTipText(ADD_ALL_PARTSURFACES);

            _addAllButton.addActionListener(new ActionListener() {
                @Override
                public void actionPerformed(ActionEvent e) {

                    // Walks every search result and adds each one that is in neither list, so
                    // pressing the button twice adds nothing new the second time.
                    for (int i = 0; i < _partSurfaces.getItemCount(); i++) {

                        NamedObject partSurface = (NamedObject) _partSurfaces.getItemAt(i);

                        Vector allItemsList = _partSurfaceList1.getAllItems();

                        if (!allItemsList.contains(partSurface) && !_partSurfaceList2.getAllItems().contains(partSurface)) {
                            _partSurfaceList2.addItem(partSurface);
                            _secondGroupDummyDisplayer.getParts().addPart(partSurface);
                        }
                    }
                }
            });

            labeledBrowserPanel.add(_addAllButton);

            return labeledBrowserPanel;
        }

        /**
         * Jumps to the first result and highlights it. The button that calls this is disabled when
         * the selection is already at index 0 or when there are no results.
         */
        private void firstPartSurface() {
            _partSurfaces.setSelectedIndex(0);
            highlightSelected();
        }

        private void previousPartSurface() {
            // At index 0, or with no selection (-1), there is no previous entry and nothing
            // changes.
            if (_partSurfaces.getSelectedIndex() > 0) {
                _partSurfaces.setSelectedIndex(_partSurfaces.getSelectedIndex() - 1);
                highlightSelected();
            }
        }

        private void nextPartSurface() {
            // Moves forward only while an entry follows. For example, with 3 results and index 1
            // this moves to 2, and at index 2 it does nothing.
            if (_partSurfaces.getSelectedIndex() < _partSurfaces.getItemCount() - 1) {
                _partSurfaces.setSelectedIndex(_partSurfaces.getSelectedIndex() + 1);
                highlightSelected();
            }
        }

        private void lastPartSurface() {
            // Selects index count-1; with 3 results that is index 2.
            _partSurfaces.setSelectedIndex(_partSurfaces.getItemCount() - 1);
            highlightSelected();
        }

        /**
         * First and previous are enabled only when the index is above 0, and next and last only
         * when it is below count-1. For example, with 3 results at index 0, first and previous are
         * off and next and last are on. With no results (-1 and 0) all four are off.
         */
        private void updateBrowseButtons() {
            _firstPartSurfaceButton.setEnabled(_partSurfaces.getSelectedIndex() > 0);
            _previousPartSurfaceButton.setEnabled(_partSurfaces.getSelectedIndex() > 0);
            _nextPartSurfaceButton.setEnabled(_partSurfaces.getSelectedIndex() < _partSurfaces.
                    getItemCount() - 1);
            _lastPartSurfaceButton.setEnabled(_partSurfaces.getSelectedIndex() < _partSurfaces.
                    getItemCount() - 1);
        }

        public void highlightSelected() {
            // The selected item is null when the combo box is empty, and then nothing is
            // highlighted.
            NamedObject part = (NamedObject) _partSurfaces.getSelectedItem();

            if (part == null) {
                return;
            }

            Collection<NamedObject> parts = new ArrayList<NamedObject>();

            parts.add(part);

            _scene.highlightPart(parts);
        }

        @StarOperation(title = "Find close Boundaries")
        private class StartClosePartSurfacesOperation extends SimulationLockOperation {

            private java.util.ArrayList<PartSurface> _tempSurfaces;

            private double _tolerance;

            public StartClosePartSurfacesOperation(
                    SimulationProcessObject spo,
                    java.util.ArrayList<PartSurface> tempSurfaces,
                    double tolerance) {
                super(spo);

                _tempSurfaces = tempSurfaces;

                _tolerance = tolerance;
            }

            protected void performAction() {
                // Asks the set for surfaces within the SI tolerance of the group-one surfaces
                // copied when Find was pressed.
                List<PartSurface> partSurfaces =
                        _cp.findClosePartSurfaces(_tempSurfaces, _tolerance);

                // Uses String.compareTo, which is case-sensitive: "Wall" sorts before "inlet"
                // because uppercase letters have lower character codes. The identity equals has no
                // effect on the ordering.
                Collections.sort(partSurfaces, new Comparator<PartSurface>() {
                    @Override
                    public boolean equals(Object obj) {
                        return (this == obj);
                    }

                    @Override
                    public int compare(PartSurface b1, PartSurface b2) {
                        return (b1.getPresentationName().compareTo(b2.getPresentationName()));
                    }
                });

                // Results are appended in sorted order; the browse buttons are refreshed
                // afterwards because the item count changed.
                for (PartSurface b : partSurfaces) {
                    _partSurfaces.addItem(b);
                }

                updateBrowseButtons();
            }
        }
    }

    /**
     * Icon button for browsing: the given icon name is looked up under the core module's icon
     * folder, and the button gets the same narrow margin as the list buttons.
     */
    private class BrowseButton extends JButton {

        public BrowseButton(String iconName, String toolTip) {
            setIcon(new ImageIcon(ImageUtilities.loadImage(
                    "star/coremodule/icons/"
                    + iconName)));
            setToolTipText(toolTip);
            setMargin(new Insets(2, 2, 2, 2));
        }
    }

    private Units getLengthUnits() {
        // A Dimensions object with length to the power 1 describes a plain length, so this returns
        // the simulation's preferred length unit.
        Dimensions dims = new Dimensions();
        dims.setLength(1);
        return _cp.getSimulation().getUnitsManager().
                getPreferredUnits(dims.getDimensions());
    }

    /**
     * The %s in these labels is filled with the surface name built in handleClick.
     */
    @StarField(value = "Add Selected Part Surface (%s)")
    private final static String ADD_SELECTED_PARTSURFACE =
            Localizer.getField("ADD_SELECTED_PARTSURFACE");

    @StarField(value = "Add all Selected Boundaries")
    private final static String ADD_ALL_SELECTED_PARTSURFACES =
            Localizer.getField("ADD_ALL_SELECTED_PARTSURFACES");

    @StarField(value = "Remove Selected Part Surface (%s)")
    private final static String REMOVE_SELECTED_PARTSURFACE =
            Localizer.getField("REMOVE_SELECTED_PARTSURFACE");

    @StarField(value = "Remove all Selected Boundaries")
    private final static String REMOVE_ALL_SELECTED_PARTSURFACES =
            Localizer.getField("REMOVE_ALL_SELECTED_PARTSURFACES");

    @StarField(value = "To Group One")
    private final static String GROUP_ONE =
            Localizer.getField("GROUP_ONE");

    @StarField(value = "To Group Two")
    private final static String GROUP_TWO =
            Localizer.getField("GROUP_TWO");

    @StarField(value = "Hide Part Surface (%s)")
    private final static String HIDE_PARTSURFACE =
            Localizer.getField("HIDE_PARTSURFACE");

    @StarField(value = "Hide Selected Boundaries")
    private final static String HIDE_SELECTED_PARTSURFACES =
            Localizer.getField("HIDE_SELECTED_PARTSURFACES");

    /**
     * Handles mouse clicks in the scene while the panel is open. A left click toggles or replaces
     * the highlight on a picked surface, and a right click opens a menu to add, remove or hide the
     * highlighted surfaces.
     */
    protected class SelectHandler extends AuxiliarySelectHandler {

        public SelectHandler() {
        }

        /**
         * Reports no selection bounds.
         */
        public double[] getSelectedBounds() {
            return null;
        }

        /**
         * Returns true on every path, including for buttons other than left and right.
         */
        public boolean handleClick(MouseEvent e, DrawableScene ds) {
            if (e.getButton() == MouseEvent.BUTTON1) {
                // Restricts the pick to cells tagged as two-dimensional topology, so only surface
                // cells are hit, using the tolerance read in setScene.
                SelectTool tool = _scene.getDrawableScene().getSelectTool();

                NodeTags tags = NodeTags.getInstance();

                Vector<NodeTags.Tag> tag = new Vector<NodeTags.Tag>();
                tag.add(tags.Topology.Dimension.Two);

                SelectTool.PickResult pick = tool.pickCell(e.getX(), e.getY(), _edgePickTolerance, tag);

                Simulation simulation = _cp.getOperation().getSimulation();
                ClientServerObject ent = null;

                if (pick != null) {
                    ent = pick.getClientServerObject();
                }

                if (ent != null) {
                    // Holding Ctrl adds the picked surface to the existing selection; without Ctrl
                    // it replaces the selection.
                    boolean multiselect = false;

                    if (e.isControlDown()) {
                        multiselect = true;
                    } else {
                        multiselect = false;
                    }

                    Selectable sel = (Selectable) ent;
                    Collection<ClientServerObject> sources = new ArrayList<ClientServerObject>();

                    sources.add(ent);

                    // Clicking a surface that is already highlighted deselects and unhighlights it
                    // whether or not Ctrl is down. For example, clicking A, then Ctrl-clicking B,
                    // then clicking A again leaves only B highlighted.
                    if (!_scene.getSceneManager().getHighlightManager().isPartHighlighted(ent)) {
                        if (multiselect) {
                            simulation.getSelectedObservable().notifyObservers(new Selectable.AddToSelectedNotifier(sel));
                            _scene.addHighlightParts(sources);
                        } else {
                            simulation.getSelectedObservable().notifyObservers(new Selectable.SelectedNotifier(sel));
                            _scene.highlightParts(sources);
                        }
                    } else {
                        simulation.getSelectedObservable().notifyObservers(new Selectable.DeselectedNotifier(sel));
                        _scene.removeHighlightParts(sources);
                    }
                } else {
                    // A click that hits nothing clears both the tree selection and the scene
                    // highlights.
                    RootProcessNode node =
                            RootProcessNodeManager.getSingleton().getRootProcessNode(simulation);
                    node.getRootObjectView().deselectAll();

                    _scene.clearHighlightParts();
                }
            } else if (e.getButton() == MouseEvent.BUTTON3) {
                // Builds the context menu from the current highlights. If any highlight is already
                // in either list, the menu offers removal; otherwise it offers adding to a group.
                boolean pickedInList = false;

                JPopupMenu menu = new JPopupMenu();

                Collection<ClientServerObject> partSurfaces =
                        _scene.getSceneManager().getHighlightManager().getCurrentHighlights();

                Vector allItemsList1 = _partSurfaceList1.getAllItems();
                Vector allItemsList2 = _partSurfaceList2.getAllItems();

                // One highlighted surface found in either list is enough to switch the whole menu
                // to removal.
                for (ClientServerObject b : partSurfaces) {
                    if (allItemsList1.contains(b)) {
                        pickedInList = true;
                        break;
                    } else if (allItemsList2.contains(b)) {
                        pickedInList = true;
                        break;
                    }
                }

                // These items are shared by all highlights: each highlighted surface registers its
                // own listener on the same item, so one click acts on every highlighted surface.
                JMenuItem removeAllSelectedPartSurfaces =
                        new JMenuItem(REMOVE_ALL_SELECTED_PARTSURFACES);

                JMenuItem groupOne = new JMenuItem(GROUP_ONE);
                JMenuItem groupTwo = new JMenuItem(GROUP_TWO);

                JMenuItem hidePartSurface = null;

                JMenuItem hideSelectedPartSurfaces =
                        new JMenuItem(HIDE_SELECTED_PARTSURFACES);

                for (ClientServerObject cso : partSurfaces) {
                    if (cso instanceof NamedObject) {
                        NamedObject ps = (NamedObject) cso;

                        hideSelectedPartSurfaces.addActionListener(new HidePartSurfaceListener(ps));
                        groupOne.addActionListener(new AddPartSurfaceListener(ps, 1));
                        groupTwo.addActionListener(new AddPartSurfaceListener(ps, 2));

                        // With more than one highlight only the shared items are filled in here.
                        // With exactly one, items naming that surface are added to the menu
                        // directly.
                        if (partSurfaces.size() > 1) {
                            if (pickedInList) {
                                removeAllSelectedPartSurfaces.addActionListener(new RemovePartSurfaceListener(ps));
                            }
                        } else {
                            // A part surface is labelled "surface: part"; any other named object
                            // is labelled with its own name.
                            String name = !(ps instanceof PartSurface) ? ps.getPresentationName() :
                                    ps.getPresentationName() + ": " + ((PartSurface) ps).
                                    getPart().
                                    getPresentationName();

                            hidePartSurface = new JMenuItem(String.format(HIDE_PARTSURFACE, name));
                            hidePartSurface.addActionListener(new HidePartSurfaceListener(ps));
                            menu.add(hidePartSurface);
                            menu.addSeparator();

                            if (pickedInList) {
                                JMenuItem removeSelectPartSurface =
                                        new JMenuItem(String.format(REMOVE_SELECTED_PARTSURFACE, name));
                                removeSelectPartSurface.addActionListener(new RemovePartSurfaceListener(ps));
                                menu.add(removeSelectPartSurface);
                            } else {
                                JMenu addSelectPartSurface =
                                        new JMenu(String.format(ADD_SELECTED_PARTSURFACE, name));

                                // The shared group items become the single surface's add submenu.
                                addSelectPartSurface.add(groupOne);
                                addSelectPartSurface.add(groupTwo);
                                menu.add(addSelectPartSurface);
                            }
                        }
                    }
                }

                // With several highlights the menu holds hide-all, then either remove-all or an
                // add-all submenu that reuses the shared group items.
                if (partSurfaces.size() > 1) {

                    menu.add(hideSelectedPartSurfaces);
                    menu.addSeparator();

                    if (pickedInList) {
                        menu.add(removeAllSelectedPartSurfaces);
                    } else {
                        JMenu addAllSelectedPartSurfaces =
                                new JMenu(ADD_ALL_SELECTED_PARTSURFACES);

                        addAllSelectedPartSurfaces.add(groupOne);
                        addAllSelectedPartSurfaces.add(groupTwo);

                        menu.add(addAllSelectedPartSurfaces);
                    }
                }

                // With no highlights nothing is added, so the menu shown has no items.
                menu.requestFocus();
                menu.show(e.getComponent(), e.getX(), e.getY());

                return true;
            }

            return true;
        }

        /**
         * Adds one surface to group 1, or to group 2 for any other group value, when the user
         * picks that group from the popup.
         */
        private class AddPartSurfaceListener implements ActionListener {

            private NamedObject _partSurface;

            private int _whichGroup;

            AddPartSurfaceListener(NamedObject b, int group) {
                _partSurface = b;
                _whichGroup = group;
            }

            @Override
            public void actionPerformed(ActionEvent e) {
                // Surfaces that are not from the operation's input parts are ignored.
                if (!_allowablePSs.contains(_partSurface)) {
                    return;
                }
                if (_whichGroup == 1) {
                    // A surface that is already in the opposite group is not added, so it stays in
                    // that group.
                    Vector allItemsList = _partSurfaceList2.getAllItems();

                    if (!allItemsList.contains(_partSurface)) {
                        _partSurfaceList1.addItem(_partSurface);
                        _firstGroupDummyDisplayer.getParts().addPart(_partSurface);
                    }
                } else {
                    Vector allItemsList = _partSurfaceList1.getAllItems();

                    if (!allItemsList.contains(_partSurface)) {
                        _partSurfaceList2.addItem(_partSurface);
                        _secondGroupDummyDisplayer.getParts().addPart(_partSurface);
                    }
                }

                // Accept is enabled for every allowed surface, whether or not it was actually
                // added.
                _scene.setWidgetPanelAcceptEnabled(true);
            }
        }

        /**
         * Removes one surface from whichever list holds it, checking group one first; a surface in
         * neither list is ignored.
         */
        private class RemovePartSurfaceListener implements ActionListener {

            private NamedObject _partSurface;

            RemovePartSurfaceListener(NamedObject b) {
                _partSurface = b;
            }

            @Override
            public void actionPerformed(ActionEvent e) {
                Collection allItemsList1 = _partSurfaceList1.getAllItems();
                Collection allItemsList2 = _partSurfaceList2.getAllItems();

                if (allItemsList1.contains(_partSurface)) {
                    _partSurfaceList1.removeItem(_partSurface);
                    _firstGroupDummyDisplayer.getParts().removePart(_partSurface);
                } else if (allItemsList2.contains(_partSurface)) {
                    _partSurfaceList2.removeItem(_partSurface);
                    _secondGroupDummyDisplayer.getParts().removePart(_partSurface);
                }
            }
        }

        /**
         * Hides one surface in the scene, removes its highlight, and records it so finish() can
         * show it again.
         */
        private class HidePartSurfaceListener implements ActionListener {

            private NamedObject _partSurface;

            HidePartSurfaceListener(NamedObject b) {
                _partSurface = b;
            }

            @Override
            public void actionPerformed(ActionEvent e) {
                Collection<NamedObject> sources = new ArrayList<NamedObject>();
                sources.add(_partSurface);

                _scene.hideParts(sources);
                _scene.removeHighlightParts(sources);

                // The list may receive the same surface more than once; finish() restores each
                // entry in turn.
                _hiddenParts.add(_partSurface);
            }
        }
    }
}
