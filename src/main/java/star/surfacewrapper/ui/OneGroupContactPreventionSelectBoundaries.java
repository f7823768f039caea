/*
 * Lets the user build the boundary set of a contact prevention group by picking surfaces in a
 * scene. The constructor builds a list-and-buttons panel seeded from the group's boundary part
 * group. setScene then installs a select handler, makes the scene transparent, switches off
 * surface meshes and creates a blue displayer that mirrors the list. Left clicks in the scene fill
 * _currentParts, and the buttons and the right-click menu move those parts into or out of the list
 * and that displayer, accepting only boundaries of the given region. onApply writes the list back
 * into the group; onClose runs a lock operation that deletes the displayer and restores the mesh
 * flags, hidden parts, transparency and select handler.
 */
package star.surfacewrapper.ui;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Vector;

import javax.swing.ImageIcon;
import javax.swing.JButton;
import javax.swing.JList;
import javax.swing.JMenuItem;
import javax.swing.JPanel;
import javax.swing.JPopupMenu;

import org.openide.nodes.Node;
import org.openide.util.Utilities;

import star.base.neo.DoubleVector;
import star.base.neo.NamedObject;
import star.base.neo.NeoErrorManager;
import star.base.neo.NeoGui;
import star.base.neo.NeoNamedVerticalList;
import star.base.neo.UserException;
import star.common.Boundary;
import star.common.PartGroup;
import star.common.Region;
import star.common.Selectable;
import star.common.Simulation;
import star.common.ui.SimulationProcessNode;
import star.common.ui.SimulationProcessNodeManager;
import star.coremodule.SimulationProcessObject;
import star.coremodule.actions.SimulationLockOperation;
import star.coremodule.services.VisSettings;
import star.coremodule.ui.SourceEditorPanel;
import star.locale.Localizer;
import star.locale.annotation.StarField;
import star.locale.annotation.StarOperation;
import star.surfacewrapper.OneGroupContactPreventionSet;
import star.vis.AuxiliarySelectHandler;
import star.vis.Displayer;
import star.vis.PartDisplayer;
import star.vis.Scene;
import star.vis.scenegraph.DrawableScene;
import star.vis.scenegraph.NodeTags;
import star.vis.scenegraph.SelectTool;

/**
 * Panel to allow the user to interactively select the boundaries of a contact prevention group.
 */
public class OneGroupContactPreventionSelectBoundaries extends SourceEditorPanel
{
    /**
     * Used as the panel title in makePanel.
     */
    @StarField("Select Boundaries Interactively")
    public static final String SELECT_BOUNDARIES_INTERACTIVELY = Localizer.getField("SELECT_BOUNDARIES_INTERACTIVELY");
    @StarField("Add selected boundaries to the set")
    private static final String ADD_BOUNDARY_TIP = Localizer.getField("ADD_BOUNDARY_TIP");
    @StarField("Remove selected boundaries from the set")
    private static final String REMOVE_BOUNDARY_TIP = Localizer.getField("REMOVE_BOUNDARY_TIP");
    @StarField("Clear all boundaries set")
    private static final String CLEAR_BOUNDARIES_TIP = Localizer.getField("CLEAR_BOUNDARIES_TIP");
    @StarField("The current scene must contain at least One boundary belonging to the region for which contact prevention group is being created")
    private static final String INCORRECT_PARTS_IN_SCENE = Localizer.getField("INCORRECT_PARTS_IN_SCENE");
    private Boundary _boundary;
    /**
     * Boundaries are accepted only when their getRegion() is this same object; the check compares
     * references.
     */
    private Region _region;
    /**
     * Transparency the scene had before setScene forced it on, restored in
     * DeleteDisplayerOperation.finish.
     */
    private boolean _sceneWasTransparent;
    /**
     * Supplies the boundary part group that seeds the list at construction and receives the list
     * contents in onApply.
     */
    private OneGroupContactPreventionSet _cp;
    /**
     * Working set of boundaries. It is created by SelectionControlPanel during makePanel, so it
     * already exists when setScene reads it.
     */
    private NeoNamedVerticalList _boundaryList;
    /**
     * Reassigned to _cp.getBoundaryGroup() both when the panel is built and on every apply.
     */
    private PartGroup _finalBoundaries;
    /**
     * Blue displayer whose parts are kept in step with the list by every add, remove and clear
     * action. It is null until setScene receives a scene, so the buttons and menu actions need
     * setScene to have run first.
     */
    private PartDisplayer _dummySelectDisplayer;
    /**
     * Created and registered in setScene and unregistered in finish; null before a scene is set.
     */
    private SelectHandler _selectHandler;
    /**
     * Mesh flag each surface displayer had before setScene switched it off, keyed by displayer, so
     * finish can put it back.
     */
    private Map<PartDisplayer, Boolean> _meshVisibility = new HashMap<>();
    /**
     * Set only through update; onClose and finish both dereference it, so update must be called
     * before the panel closes.
     */
    private SimulationProcessObject _simDataObj;
    /**
     * Node that finish reselects in the simulation view when the panel closes.
     */
    private Node _node = null;
    /**
     * The 0.005 default is replaced by the VisSettings value in setScene and is passed to pickCell
     * on every left click.
     */
    private double _edgePickTolerance = 0.005;
    /**
     * Parts hidden through the popup menu; finish restores every one of them.
     */
    private Vector<NamedObject> _hiddenParts = null;
    /**
     * Current scene selection, shared by the select handler, the add and remove buttons, the list
     * and the popup menu. handleClick never adds a part that is already present.
     */
    private Vector<NamedObject> _currentParts = new Vector<>();

    /**
     * Constructs a panel.
     */
    public OneGroupContactPreventionSelectBoundaries(final Region region, final OneGroupContactPreventionSet cp, final Node n)
    {
        // Save the source.
        _cp = cp;

        // Save the region
        _region = region;

        // Save the node
        _node = n;

        //Save hidden parts
        _hiddenParts = new Vector<>();

        // Make panel.
        makePanel();
    }

    /**
     * onClose hands this object to DeleteDisplayerOperation and finish asks it for the simulation
     * process node.
     */
    public void update(SimulationProcessObject simDataObj)
    {
        _simDataObj = simDataObj;
    }

    /**
     * Returns null until setScene has been given a non-null scene.
     */
    protected SelectHandler getSelectHandler()
    {
        return _selectHandler;
    }

    /**
     * Stores the scene and prepares it for interactive picking. With a null scene it returns right
     * after the assignment, and onClose then skips all cleanup because nothing was changed. Each
     * call registers a fresh handler and creates a new displayer.
     */
    @Override
    public void setScene(final Scene s)
    {
        _scene = s;

        if (_scene == null)
        {
            return;
        }

        _selectHandler = new SelectHandler();

        _scene.addAuxiliarySelectHandler(_selectHandler);

        // save pick tolerance from VisSettings and apply edge pick tolerance
        _edgePickTolerance = VisSettings.getDefault().getEdgePickTolerance();

        //Save the _scene transparancy value
        _sceneWasTransparent = _scene.isTransparent();

        //set the _scene to transparent mode
        _scene.makeTransparent(true);

        //Turn of the mesh
        for (final Object o : _scene.getDisplayerManager().getChildren())
        {
            // Only part displayers are touched; the cast assumes every child of the displayer
            // manager is a Displayer.
            final Displayer d = (Displayer) o;

            if (d instanceof PartDisplayer)
            {
                final PartDisplayer pd = (PartDisplayer) d;
                // Only surface-mode displayers have their mesh flag saved and cleared; the
                // pipeline is refreshed for every part displayer, surface mode or not.
                if (pd.getSurface())
                {
                    _meshVisibility.put(pd, pd.getMesh());
                    pd.setMesh(false);
                }

                _scene.updatePipeline();
            }
        }

        //Update the _scene
        _scene.updateInternal();
        // Colour later given to the selection displayer through setDisplayerColor.
        final DoubleVector selectedColor = new DoubleVector(new double[]
        {
            0.0, 0.0, 1.0
        });

        // Populate a dummy select displayer with the current list of boundaries. This Displayer will always be visible and used to display the current selection.
        final Collection<NamedObject> allItemsList = _boundaryList.getAllItems();

        // Copies the list items into a new vector that becomes the displayer's initial part set.
        final Vector<NamedObject> selectedParts = new Vector<>();

        for (final NamedObject b : allItemsList)
        {
            selectedParts.add(b);
        }

        //Create the Dummy Displayer and color it blue
        _dummySelectDisplayer = _scene.getDisplayerManager().createPartDisplayer("Dummy", 3, 1);
        _dummySelectDisplayer.getParts().setObjects(selectedParts);
        _dummySelectDisplayer.setColorMode(1);
        _dummySelectDisplayer.setDisplayerColor(selectedColor);
        // Accept starts disabled on the widget control, and the widget panel's accept is enabled
        // only when the list already holds boundaries. For a group with no boundaries accept stays
        // off until the first successful add sets it on.
        _scene.getSceneWidgetControl().setAcceptEnabled(false);
        if (_boundaryList.isEmpty())
        {
            _scene.setWidgetPanelAcceptEnabled(false);
        }
        if (!_boundaryList.isEmpty())
        {
            _scene.setWidgetPanelAcceptEnabled(true);
        }
    }

    @StarField("Boundary Name")
    private static final String BOUNDARY_NAME = Localizer.getField("BOUNDARY_NAME");

    /**
     * Makes up the panel.
     */
    private void makePanel()
    {
        // Building SelectionControlPanel here is what creates _boundaryList, which setScene relies
        // on later.
        setTitle(SELECT_BOUNDARIES_INTERACTIVELY);
        NeoGui.setVerticalLayout(this);
        add(new SelectionControlPanel());
    }

    public void onClose()
    {
        // Without a scene no handler, displayer or mesh change exists, so there is nothing to
        // undo.
        if (_scene == null)
        {
            return;
        }
        // Cleanup runs as a simulation lock operation, using the object supplied through update.
        new DeleteDisplayerOperation(_simDataObj).execute();
    }

    /**
     * Deletes the selection displayer in performAction and restores everything setScene and the
     * popup menu changed in finish, working directly on the outer panel's fields.
     */
    @StarOperation(title = "Delete Displayer Operation")
    private class DeleteDisplayerOperation extends SimulationLockOperation
    {
        /**
         * Deletes a displayer operation constructor
         * 
         * @param simDataObj the simulation data object
         */
        public DeleteDisplayerOperation(final SimulationProcessObject simDataObj)
        {
            super(simDataObj);
        }

        /**
         * Deletes the dummy select displayer.
         */
        protected void performAction()
        {
            // Clears the simulation view selection before the displayer is deleted, so no
            // selection from the picking session stays behind.
            final Simulation simulation = _scene.getSimulation();
            final SimulationProcessNode node = SimulationProcessNodeManager.getSingleton().getSimulationNode(simulation);
            node.getSimulationView().deselectAll();
            _scene.getDisplayerManager().deleteDisplayer(_dummySelectDisplayer);
        }

        /**
         * Restores the scene state after the displayer is deleted.
         */
        @Override
        public void finish()
        {
            // Walks the same displayer children as setScene; surface displayers get back their
            // saved mesh flag.
            for (final Object o : _scene.getDisplayerManager().getChildren())
            {
                final Displayer d = (Displayer) o;

                if (d instanceof PartDisplayer)
                {
                    final PartDisplayer pd = (PartDisplayer) d;
                    if (pd.getSurface())
                    {
                        // getOrDefault keeps the current flag for a surface displayer that
                        // setScene never recorded, so such a displayer is left as it is.
                        pd.setMesh(_meshVisibility.getOrDefault(pd, pd.getMesh()));
                    }

                    _scene.updatePipeline();
                }
            }

            //Unhide all the hidden parts
            for (final NamedObject b : _hiddenParts)
            {
                _scene.restoreHiddenPart(b);
            }

            //Restore the transparancy to the saved value
            _scene.makeTransparent(_sceneWasTransparent);

            // When the highlight setting is off, this scene is set as the highlight manager's
            // selection scene.
            if (!VisSettings.getDefault().isHighlight())
            {
                _scene.getSceneManager().getHighlightManager().setSelectionScene(_scene);
            }

            // Reselects the panel's node, detaches the handler so scene clicks stop updating
            // _currentParts, and empties the selection.
            _simDataObj.getSimulationProcessNode().getSimulationView().selectNode(_node);
            _scene.removeAuxiliarySelectHandler(_selectHandler);
            _currentParts.clear();
            super.finish();
        }
    }

    /**
     * Does whatever needs to be done when the user clicks on Apply.
     */
    public void onApply()
    {
        // Get the partGroup under the controller and set the BoundaryGroup's object to all the selected boundaries in the list.
        _finalBoundaries = _cp.getBoundaryGroup();
        // The group is emptied first and then refilled in list order, so afterwards it holds
        // exactly the list items. Example: group {A, B} and list {B, C} gives remove A and B, then
        // add B and C, leaving {B, C}.
        _finalBoundaries.removeParts(_finalBoundaries.getParts());
        final Iterator itr = _boundaryList.getAllItems().iterator();
        while (itr.hasNext())
        {
            // The raw iterator's items are cast to NamedObject.
            _finalBoundaries.addPart((NamedObject) itr.next());
        }
    }

    @StarField("Boundaries")
    private static final String BOUNDARY_LIST = Localizer.getField("BOUNDARY_LIST");
    @StarField("Please select a boundary that belongs to the region for which contact prevention group is being created")
    private static final String INCORRECT_BOUNDARY_SELECTED = Localizer.getField("INCORRECT_BOUNDARY_SELECTED");

    /**
     * Control panel holding the boundary list and the add, remove and clear buttons.
     */
    private class SelectionControlPanel extends javax.swing.JPanel
    {
        /**
         * Builds the boundary list and buttons.
         */
        public SelectionControlPanel()
        {
            NeoGui.setVerticalLayout(this);
            // Assigns the outer panel's list field; every other member of the panel reads it from
            // there.
            _boundaryList = new NeoNamedVerticalList(BOUNDARY_LIST, 0, true, 350, 200);

            final JList list = _boundaryList.getList();
            list.addMouseListener(new MouseListener()
            {
                @Override
                public void mouseClicked(final MouseEvent e)
                {
                    // A click on the list highlights the selected entries in the scene; with
                    // nothing selected the highlight is left unchanged.
                    final Object[] obj = _boundaryList.getSelectedValues();

                    if (obj.length == 0) //If there is no selection from the list
                    {
                        return;
                    }
                    else
                    {
                        final Vector<NamedObject> parts = new Vector<>();
                        for (final Object ob : obj)
                        {
                            parts.add((NamedObject) ob);
                        }
                        _scene.highlightPart(parts);
                    }
                }

                @Override
                public void mousePressed(MouseEvent e)
                {
                    // Do nothing
                }

                @Override
                public void mouseReleased(MouseEvent e)
                {
                    // Do nothing
                }

                @Override
                public void mouseEntered(MouseEvent e)
                {
                    // Do nothing

                }

                @Override
                public void mouseExited(MouseEvent e)
                {
                    // Do nothing

                }
            });
            add(_boundaryList);

            final JPanel horizPanel = NeoGui.createHorizontalBoxPanel();
            //Add boundary button
            final JButton _addButton = new JButton(new ImageIcon(Utilities.loadImage("star/coremodule/icons/addfaces.gif")));
            _addButton.setToolTipText(ADD_BOUNDARY_TIP);
            _addButton.setMargin(new Insets(2, 2, 2, 2));

            //Remove boundary button
            final JButton _removeButton = new JButton(new ImageIcon(Utilities.loadImage("star/coremodule/icons/removefaces.gif")));
            _removeButton.setToolTipText(REMOVE_BOUNDARY_TIP);
            _removeButton.setMargin(new Insets(2, 2, 2, 2));

            //Clear boundary button
            final JButton _clearButton = new JButton(new ImageIcon(Utilities.loadImage("star/coremodule/icons/clearfaces.gif")));
            _clearButton.setToolTipText(CLEAR_BOUNDARIES_TIP);
            _clearButton.setMargin(new Insets(2, 2, 2, 2));

            horizPanel.add(_addButton);
            horizPanel.add(NeoGui.relatedHorizontalStrut());
            horizPanel.add(_removeButton);
            horizPanel.add(NeoGui.relatedHorizontalStrut());
            horizPanel.add(_clearButton);
            horizPanel.add(NeoGui.minimumHorizontalStrut());

            add(NeoGui.relatedVerticalStrut());
            add(NeoGui.createCenteredHorizontalBoxPanel(horizPanel));

            // Get the partGroup under the controller and add all the boundaries for which contact prevention set exists to the list.
            _finalBoundaries = _cp.getBoundaryGroup();
            // Seeds the list from the group. Only Boundary instances are copied, so any other part
            // in the group is dropped from the list and, because onApply rewrites the group from
            // the list, is removed from the group on apply.
            final Collection<NamedObject> propWinboundaries = _finalBoundaries.getParts();

            for (final NamedObject boundary : propWinboundaries)
            {
                if (boundary instanceof Boundary)
                {
                    _boundaryList.addItem(boundary);
                }
            }

            // Add button action listener. Adds boundaries to Select Displyer and _boundaryList.
            _addButton.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(final ActionEvent e)
                {
                    // For each current scene part that is a Boundary: if it belongs to _region and
                    // is not yet listed it is added to the list and the displayer and accept is
                    // enabled; if it belongs to another region an error is reported. Example:
                    // selection {b1 of _region, b2 of another region} adds b1 and reports one
                    // error. Non-Boundary parts are skipped silently.
                    final Vector allItemsList = _boundaryList.getAllItems();
                    final Collection<NamedObject> boundaries = _currentParts;
                    for (final NamedObject boundary : boundaries)
                    {
                        if (boundary instanceof Boundary)
                        {
                            //Check if the boundary has same region as the boundary set. If not then error.
                            final Boundary b = (Boundary) boundary;
                            if (b.getRegion() == _region)
                            {
                                if (!allItemsList.contains(boundary))
                                {
                                    _boundaryList.addItem(boundary);
                                    _dummySelectDisplayer.getParts().addPart(boundary);
                                    _scene.setWidgetPanelAcceptEnabled(true);
                                }
                            }
                            else
                            {
                                NeoErrorManager.getSingleton().notify(new UserException(INCORRECT_BOUNDARY_SELECTED));
                            }
                        }
                    }
                }
            });

            // Remove button action listener. Removes the boundaries from the Select Palette and _boundaryList.
            _removeButton.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(final ActionEvent e)
                {
                    final Collection<NamedObject> boundaries = _currentParts;
                    // With no list entry selected, every current scene part is removed from the
                    // list and the displayer. With a list entry selected, only that entry is
                    // removed, it is also dropped from the scene selection and the highlight is
                    // redrawn without it.
                    if (_boundaryList.getSelected() == null)
                    {
                        for (final NamedObject boundary : boundaries)
                        {
                            _boundaryList.removeItem(boundary);
                            _dummySelectDisplayer.getParts().removePart(boundary);
                        }
                    }
                    else
                    {
                        _currentParts.removeElement((NamedObject) _boundaryList.getSelected());
                        _scene.highlightPart(_currentParts);
                        _dummySelectDisplayer.getParts().removePart((NamedObject) _boundaryList.getSelected());
                        _boundaryList.removeItem(_boundaryList.getSelected());
                    }
                }
            });

            // Clear button action listener. Clears the _boundaryList and the Select Palette.
            _clearButton.addActionListener(new ActionListener()
            {
                @Override
                public void actionPerformed(final ActionEvent e)
                {
                    // Empties the list, the scene selection, the list selection, the highlight and
                    // the displayer's parts in one step.
                    final Vector allItemsList = _boundaryList.getAllItems();
                    _boundaryList.removeItems(allItemsList);
                    _currentParts.clear();
                    _boundaryList.clearSelection();
                    _scene.clearHighlightParts();
                    _dummySelectDisplayer.getParts().removeParts(_dummySelectDisplayer.getParts().getParts());
                }
            });
        }
    }

    @StarField("Add Boundary (%s)")
    private static final String ADD_BOUNDARY = Localizer.getField("ADD_BOUNDARY");
    @StarField("Add Selected Boundaries")
    private static final String ADD_SELECTED_BOUNDARIES = Localizer.getField("ADD_SELECTED_BOUNDARIES");
    @StarField("Remove Boundary (%s)")
    private static final String REMOVE_BOUNDARY = Localizer.getField("REMOVE_BOUNDARY");
    @StarField("Remove Selected Boundaries")
    private static final String REMOVE_SELECTED_BOUNDARIES = Localizer.getField("REMOVE_SELECTED_BOUNDARIES");
    @StarField("Hide Boundary (%s)")
    private static final String HIDE_BOUNDARY = Localizer.getField("HIDE_BOUNDARY");
    @StarField("Hide Selected Boundaries")
    private static final String HIDE_SELECTED_BOUNDARIES = Localizer.getField("HIDE_SELECTED_BOUNDARIES");

    /**
     * Select Auxiliary handler for handling select events in the _scene.
     */
    protected class SelectHandler extends AuxiliarySelectHandler
    {
        /**
         * Constructor
         */
        public SelectHandler()
        {
            //BlankConstructor
        }

        /**
         * No selection bounds are provided.
         */
        public double[] getSelectedBounds()
        {
            return null;
        }

        /**
         * Handles left clicks by picking the surface under the cursor and updating the current selection,
         * and right clicks by showing a popup menu to add, remove or hide the selected boundaries.
         */
        public boolean handleClick(final MouseEvent e, final DrawableScene ds)
        {
            // Left button: pick one surface cell under the cursor and update the selection. Right
            // button: show the add, remove and hide menu. Clicks with any other button do nothing
            // and are still reported as handled.
            if (e.getButton() == MouseEvent.BUTTON1)
            {
                final SelectTool tool = _scene.getDrawableScene().getSelectTool();
                final NodeTags tags = NodeTags.getInstance();
                //Specify the requirement of pick results
                final Vector<NodeTags.Tag> tag = new Vector<>();
                // Restricts the pick to two-dimensional topology, that is surface cells, within
                // _edgePickTolerance of the cursor.
                tag.add(tags.Topology.Dimension.Two);

                final SelectTool.PickResult pick = tool.pickCell(e.getX(), e.getY(), _edgePickTolerance, tag);
                final Simulation simulation = _scene.getSimulation();

                NamedObject ent = null;

                if (pick != null)
                {
                    // The picked object is cast to NamedObject here and to Selectable below.
                    ent = (NamedObject) pick.getClientServerObject();
                }

                if (ent != null)
                {
                    boolean multiselect = false;
                    // Holding Ctrl switches to adding to the selection instead of replacing it.
                    if (e.isControlDown())
                    {
                        multiselect = true;
                    }
                    else
                    {
                        multiselect = false;
                    }

                    final Selectable sel = (Selectable) ent;
                    // A part not yet selected is added (Ctrl) or replaces the selection (plain
                    // click); a part already selected is deselected with or without Ctrl. Example:
                    // with {A}, a plain click on B gives {B}, a Ctrl click on A gives {B, A}, and
                    // another click on A gives {B}.
                    if (!_currentParts.contains(ent))
                    {
                        if (multiselect)
                        {
                            simulation.getSelectedObservable().notifyObservers(new Selectable.AddToSelectedNotifier(sel));
                            _currentParts.add(ent);
                        }
                        else
                        {
                            simulation.getSelectedObservable().notifyObservers(new Selectable.SelectedNotifier(sel));
                            _currentParts.clear();
                            _currentParts.add(ent);
                        }
                    }
                    else
                    {
                        simulation.getSelectedObservable().notifyObservers(new Selectable.DeselectedNotifier(sel));
                        _currentParts.remove(ent);
                    }
                }
                else
                {
                    // A click that hits nothing deselects everything in the simulation view and
                    // empties the selection.
                    final SimulationProcessNode node = SimulationProcessNodeManager.getSingleton().getSimulationNode(simulation);
                    node.getSimulationView().deselectAll();
                    _currentParts.clear();
                }

                // The highlight is redrawn from _currentParts after every left click.
                _scene.highlightPart(_currentParts);
            }
            else if (e.getButton() == MouseEvent.BUTTON3)
            {
                // pickedInList becomes true as soon as one current part is already listed, and
                // then the menu offers remove instead of add for all parts. Example: selection {A
                // listed, B not listed} gives only a remove entry.
                boolean pickedInList = false;
                final JPopupMenu menu = new JPopupMenu();
                final Collection<NamedObject> boundaries = _currentParts;
                final Vector allItemsList = _boundaryList.getAllItems();
                for (final NamedObject b : boundaries)
                {
                    if (allItemsList.contains(b))
                    {
                        pickedInList = true;
                        break;
                    }
                }

                JMenuItem addBoundary = null;
                JMenuItem hideBoundary = null;
                JMenuItem removeBoundary = null;
                final JMenuItem addSelectedBoundaries = new JMenuItem(ADD_SELECTED_BOUNDARIES);
                final JMenuItem hideSelectedBoundaries = new JMenuItem(HIDE_SELECTED_BOUNDARIES);
                final JMenuItem removeSelectedBoundaries = new JMenuItem(REMOVE_SELECTED_BOUNDARIES);

                // With one selected part the menu gets named hide and add or remove items. With
                // several, each shared item collects one listener per part, so a single click on
                // it acts on every selected part.
                for (final NamedObject b : boundaries)
                {
                    if (boundaries.size() > 1)
                    {
                        hideSelectedBoundaries.addActionListener(new HideBoundaryListener(b));
                        if (pickedInList)
                        {
                            removeSelectedBoundaries.addActionListener(new RemoveBoundaryListener(b));
                        }
                        else
                        {
                            addSelectedBoundaries.addActionListener(new AddBoundaryListener(b));
                        }
                    }
                    else
                    {
                        // String.format places the part's presentation name into the %s of the
                        // localized label.
                        hideBoundary = new JMenuItem(String.format(HIDE_BOUNDARY, b.getPresentationName()));
                        hideBoundary.addActionListener(new HideBoundaryListener(b));
                        menu.add(hideBoundary);
                        menu.addSeparator();

                        if (pickedInList)
                        {
                            removeBoundary = new JMenuItem(String.format(REMOVE_BOUNDARY, b.getPresentationName()));
                            removeBoundary.addActionListener(new RemoveBoundaryListener(b));
                            menu.add(removeBoundary);
                        }
                        else
                        {
                            addBoundary = new JMenuItem(String.format(ADD_BOUNDARY, b.getPresentationName()));
                            addBoundary.addActionListener(new AddBoundaryListener(b));
                            menu.add(addBoundary);
                        }
                    }
                }

                // The shared items are added to the menu once, after all their listeners have been
                // attached.
                if (boundaries.size() > 1)
                {
                    menu.add(hideSelectedBoundaries);
                    menu.addSeparator();

                    if (pickedInList)
                    {
                        menu.add(removeSelectedBoundaries);
                    }
                    else
                    {
                        menu.add(addSelectedBoundaries);
                    }
                }

                menu.requestFocus();
                menu.show(e.getComponent(), e.getX(), e.getY());
                return true;
            }

            return true;
        }

        /**
         * Class to handle Add boundary event.
         */
        private class AddBoundaryListener implements ActionListener
        {
            private NamedObject _boundary;

            /**
             * A listener that listens to an Add boundary event.
             */
            AddBoundaryListener(final NamedObject b)
            {
                _boundary = b;
            }

            /**
             * Adds a boundary.
             */
            @Override
            public void actionPerformed(final ActionEvent e)
            {
                // Only Boundary objects are checked against _region; an object of another type
                // skips the check and is added directly.
                if (_boundary instanceof Boundary)
                {
                    final Boundary b = (Boundary) _boundary;
                    if (b.getRegion() != _region)
                    {
                        NeoErrorManager.getSingleton().notify(new UserException(INCORRECT_BOUNDARY_SELECTED));
                        return;
                    }
                }
                {
                    _boundaryList.addItem(_boundary);
                    _dummySelectDisplayer.getParts().addPart(_boundary);
                    _scene.setWidgetPanelAcceptEnabled(true);
                }

            }
        }

        /**
         * Class to handle Remove boundary event.
         */
        private class RemoveBoundaryListener implements ActionListener
        {
            private NamedObject _boundary;

            /**
             * A listener that listens to remove boundary event.
             */
            RemoveBoundaryListener(final NamedObject b)
            {
                _boundary = b;
            }

            /**
             * Removes a boundary.
             */
            @Override
            public void actionPerformed(final ActionEvent e)
            {
                // Removes the boundary from the list and the displayer only; the scene selection
                // and highlight are left unchanged.
                _boundaryList.removeItem(_boundary);
                _dummySelectDisplayer.getParts().removePart(_boundary);
            }
        }

        /**
         * Class to handle Hide Boundary event.
         */
        private class HideBoundaryListener implements ActionListener
        {
            private NamedObject _boundary;

            /**
             * A listener that listens to Hide boundary event.
             */
            HideBoundaryListener(final NamedObject b)
            {
                _boundary = b;
            }

            /**
             * Hides a boundary.
             */
            @Override
            public void actionPerformed(final ActionEvent e)
            {
                // Hides the part, clears its highlight, drops it from the current selection and
                // records it in _hiddenParts so finish can show it again. The boundary list is not
                // changed.
                final Vector<NamedObject> sources = new Vector<>();
                sources.add(_boundary);
                _scene.hideParts(sources);
                _scene.removeHighlightParts(sources);
                _currentParts.removeElement(_boundary);
                _hiddenParts.add(_boundary);
            }
        }
    }
}
