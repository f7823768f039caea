/*
 * Lets the user build two disjoint sets of boundaries of one region for a two-group contact
 * prevention set, working in a scene and in two lists. The constructor fills both lists from the
 * set's current groups, and setScene wires the scene in: it registers a click handler, makes the
 * scene transparent, turns off mesh drawing on surface displayers and adds two coloured displayers
 * that mirror the lists. Scene clicks collect picked surface cells in _currentParts, which the
 * list buttons and the right-click menu then act on. onApply copies the lists back into the set's
 * two part groups, and onClose runs a locked operation that removes the displayers and restores
 * the scene. setScene must come after construction, and update must supply the process object
 * before Find or onClose run their operations.
 */
package star.surfacewrapper.ui;

import java.awt.Dimension;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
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

import star.base.neo.DoubleVector;
import star.base.neo.NamedObject;
import star.base.neo.NeoComboBox;
import star.base.neo.NeoErrorManager;
import star.base.neo.NeoException;
import star.base.neo.NeoGui;
import star.base.neo.NeoNamedVerticalList;
import star.base.neo.UserException;
import star.common.Boundary;
import star.common.Dimensions;
import star.common.PartGroup;
import star.common.Region;
import star.common.Selectable;
import star.common.Simulation;
import star.common.Units;
import star.common.ui.DoubleWithUnitsField;
import star.common.ui.SimulationProcessNode;
import star.common.ui.SimulationProcessNodeManager;
import star.coremodule.SimulationProcessObject;
import star.coremodule.actions.SimulationLockOperation;
import star.coremodule.services.VisSettings;
import star.coremodule.ui.SourceEditorPanel;
import star.locale.Localizer;
import star.locale.annotation.StarField;
import star.locale.annotation.StarOperation;
import star.surfacewrapper.TwoGroupContactPreventionSet;
import star.vis.AuxiliarySelectHandler;
import star.vis.Displayer;
import star.vis.PartDisplayer;
import star.vis.Scene;
import star.vis.scenegraph.DrawableScene;
import star.vis.scenegraph.NodeTags;
import star.vis.scenegraph.SelectTool;

/**
 * The _scene field used throughout is not declared here, so it comes from SourceEditorPanel. It
 * stays null until setScene receives a non-null scene.
 */
public class TwoGroupContactPreventionSelectBoundaries extends SourceEditorPanel
{

  /**
   * Each string constant pairs an annotation text with a Localizer.getField lookup under the same
   * key name. Strings with %s are later filled in with a boundary's presentation name.
   */
  @StarField("Select Boundaries Interactively")
  public static final String SELECT_BOUNDARIES_INTERACTIVELY = Localizer.getField("SELECT_BOUNDARIES_INTERACTIVELY");
  @StarField("Add selected boundaries to the set")
  private static final String ADD_BOUNDARY_TIP = Localizer.getField("ADD_BOUNDARY_TIP");
  @StarField("Remove selected boundaries from the set")
  private static final String REMOVE_BOUNDARY_TIP = Localizer.getField("REMOVE_BOUNDARY_TIP");
  @StarField("Clear all boundaries set")
  private static final String CLEAR_BOUNDARIES_TIP = Localizer.getField("CLEAR_BOUNDARIES_TIP");

  /**
   * Only boundaries whose getRegion() is this exact object (== comparison) pass the region checks
   * in the add buttons and in AddBoundaryListener. The region also supplies the simulation whose
   * preferred length units the tolerance field shows.
   */
  private Region _region;

  /**
   * Recorded in setScene before the scene is forced transparent, and handed back to
   * makeTransparent in finish.
   */
  private boolean _sceneWasTransparent;
  /**
   * Read when the lists are first filled and by the close-boundary search, and written only by
   * onApply.
   */
  private TwoGroupContactPreventionSet _cp;
  /**
   * The two lists are the working copy of the groups, and edits reach _cp only in onApply. The add
   * paths refuse a boundary that is already in either list, which keeps the two groups apart.
   */
  private NeoNamedVerticalList _boundaryList1;
  private NeoNamedVerticalList _boundaryList2;
  /**
   * Reassigned from _cp both when the panel is built and in onApply. They are read-through
   * handles, not separate state.
   */
  private PartGroup _finalBoundaries1;
  private PartGroup _finalBoundaries2;
  /**
   * Each one shows the matching list's contents in a fixed colour. They are created in setScene,
   * so any code that adds or removes parts through them needs a scene first.
   */
  private PartDisplayer _firstGroupDummyDisplayer;
  private PartDisplayer _secondGroupDummyDisplayer;
  /**
   * Registered with the scene in setScene and unregistered in DeleteDisplayerOperation.finish.
   */
  private SelectHandler _selectHandler;
  /**
   * Holds the original mesh flag of each surface part displayer that setScene turned off, keyed by
   * displayer, so finish can put each flag back.
   */
  private Map<PartDisplayer, Boolean> _meshVisibility = new HashMap<PartDisplayer, Boolean>();

  /**
   * Set only by update. The lock operations for Find and close are built from it.
   */
  private SimulationProcessObject _simDataObj;

  private Node _node = null;

  /**
   * The default 0.005 is replaced in setScene by the value from VisSettings, and the result is
   * passed to pickCell for each left click.
   */
  private double _edgePickTolerance = 0.005;

  /**
   * Collects boundaries hidden through the context menu, so that finish can restore each one when
   * the panel closes.
   */
  private Vector<NamedObject> _hiddenParts = null;

  /**
   * The live pick set. The select handler fills it from scene clicks; the add and remove buttons
   * read it; the clear buttons, remove-by-selection and hide edit it. It never holds the same part
   * twice, because the handler checks contains before adding.
   */
  private Vector<NamedObject> _currentParts = new Vector<NamedObject>();

  /**
   * Fields are assigned before makePanel because the panel's constructors read _cp to fill the
   * lists and call getLengthUnits, which needs _region.
   */
  public TwoGroupContactPreventionSelectBoundaries(Region region, TwoGroupContactPreventionSet cp, Node node)
  {
    _cp = cp;
    _region = region;
    _node = node;
    _hiddenParts = new Vector<NamedObject>();
    makePanel();

  }

  /**
   * Only stores the process object. Both SimulationLockOperation subclasses are built from it, so
   * it must be set before Find or onClose run.
   */
  public void update(SimulationProcessObject simDataObj)
  {
    _simDataObj = simDataObj;
  }

  /**
   * Every step after the null check works on the new scene. A null scene therefore leaves no
   * handler, displayers or saved state for onClose to undo, which is why onClose returns early
   * when _scene is null.
   */
  @Override
  public void setScene(Scene scene)
  {
    _scene = scene;
    if (_scene == null)
      return;
    // A new handler is created each time; only the one stored here is removed later in finish.
    _selectHandler = new SelectHandler();
    _scene.addAuxiliarySelectHandler(_selectHandler);

    _edgePickTolerance = star.coremodule.services.VisSettings.getDefault().getEdgePickTolerance();

    // The previous picks are dropped so that the pick set and the scene highlight start out empty
    // together.
    _currentParts.clear();
    _sceneWasTransparent = _scene.isTransparent();
    _scene.makeTransparent(true);

    // Each surface part displayer has its mesh flag recorded and then turned off; the pipeline is
    // updated once for every part displayer, surface or not. Non-part displayers are skipped.
    for (Object child : _scene.getDisplayerManager().getChildren()) {
      final Displayer displayer = (Displayer) child;
      if (displayer instanceof PartDisplayer) {
        final PartDisplayer pd = (PartDisplayer) displayer;
        if (pd.getSurface()) {
          _meshVisibility.put(pd, pd.getMesh());
          pd.setMesh(false);
        }
        _scene.updatePipeline();
      }
    }

    // A single internal update runs after all displayers have been changed.
    _scene.updateInternal();

    // The first group is drawn in the colour {0, 0, 1} and the second in a different colour, so
    // the two sets can be told apart in the scene.
    final DoubleVector firstGroupColor = new DoubleVector(new double[]{0.0, 0.0, 1.0});
    final Collection<NamedObject> allItemsList1 = _boundaryList1.getAllItems();
    final Vector<NamedObject> selectedParts1 = new Vector<NamedObject>();
    for (final NamedObject b1 : allItemsList1) {
      selectedParts1.add(b1);
    }
    // The displayer starts with a copy of the first list's items. Later edits keep it in step by
    // calling addPart or removePart next to each list change.
    _firstGroupDummyDisplayer = _scene.getDisplayerManager().createPartDisplayer("Dummy", 3, 1);
    _firstGroupDummyDisplayer.getParts().setObjects(selectedParts1);
    _firstGroupDummyDisplayer.setColorMode(1);
    _firstGroupDummyDisplayer.setDisplayerColor(firstGroupColor);

    final DoubleVector secondGroupColor = new DoubleVector(new double[]{1.00, 0.38, 0.0117});
    final Collection<NamedObject> allItemsList2 = _boundaryList2.getAllItems();
    final Vector<NamedObject> selectedParts2 = new Vector<NamedObject>();
    for (final NamedObject b2 : allItemsList2) {
      selectedParts2.add(b2);
    }
    _secondGroupDummyDisplayer = _scene.getDisplayerManager().createPartDisplayer("Drummy", 3, 1);
    _secondGroupDummyDisplayer.getParts().setObjects(selectedParts2);
    _secondGroupDummyDisplayer.setColorMode(1);
    _secondGroupDummyDisplayer.setDisplayerColor(secondGroupColor);

    // The scene widget's own accept control is turned off. The panel's accept stays enabled only
    // while either list has items; for example, two empty lists leave it disabled until an add
    // path turns it on.
    _scene.getSceneWidgetControl().setAcceptEnabled(false);
    if (_boundaryList1.isEmpty() && _boundaryList2.isEmpty()) {
      _scene.setWidgetPanelAcceptEnabled(false);
    } else {
      _scene.setWidgetPanelAcceptEnabled(true);
    }

    // Clears the selection in the simulation tree, in step with _currentParts, which was cleared
    // above.
    final SimulationProcessNode node = SimulationProcessNodeManager.getSingleton().getSimulationNode(_scene.getSimulation());
    node.getSimulationView().deselectAll();

  }

  @StarField("Boundary Name")
  private static final String BOUNDARY_NAME = Localizer.getField("BOUNDARY_NAME");

  /**
   * Called once from the constructor. All list, button and browse widgets are built inside
   * SelectionControlPanel.
   */
  private void makePanel()
  {
    setTitle(SELECT_BOUNDARIES_INTERACTIVELY);
    NeoGui.setVerticalLayout(this);
    add(new SelectionControlPanel());
  }

  /**
   * Does nothing when no scene was ever set. Otherwise the displayers are deleted and the scene is
   * restored inside a simulation lock operation.
   */
  public void onClose()
  {
    if (_scene == null)
      return;
    new DeleteDisplayerOperation(_simDataObj).execute();
  }

  /**
   * performAction removes the highlight and both group displayers. finish then puts the scene back
   * as setScene found it and unregisters the click handler, with super.finish called last.
   */
  @StarOperation(title = "Delete Displayer Operation")
  private class DeleteDisplayerOperation extends SimulationLockOperation {

    public DeleteDisplayerOperation(SimulationProcessObject simDataObj) {
      super(simDataObj);
    }

    protected void performAction() {
      _scene.clearHighlightParts();
      _scene.getDisplayerManager().deleteDisplayer(_firstGroupDummyDisplayer);
      _scene.getDisplayerManager().deleteDisplayer(_secondGroupDummyDisplayer);
    }

    @Override
    public void finish() {
      for (Object child : _scene.getDisplayerManager().getChildren()) {
        final Displayer displayer = (Displayer) child;
        if (displayer instanceof PartDisplayer) {
          final PartDisplayer pd = (PartDisplayer) displayer;
          if (pd.getSurface()) {
            // A displayer missing from the map, for example one added after setScene ran, keeps
            // its current mesh flag because its own value is the default.
            pd.setMesh(_meshVisibility.getOrDefault(pd, pd.getMesh()));
          }
          _scene.updatePipeline();
        }
      }
      // Each part hidden through the context menu is shown again.
      for (final NamedObject b : _hiddenParts) {
        _scene.restoreHiddenPart(b);

      }
      _scene.makeTransparent(_sceneWasTransparent);
      // When highlighting is off in VisSettings, the scene is set as the highlight manager's
      // selection scene.
      if (!VisSettings.getDefault().isHighlight()) {
        _scene.getSceneManager().getHighlightManager().setSelectionScene(_scene);
      }
      // Reselects the node passed to the constructor in the simulation view.
      _simDataObj.getSimulationProcessNode().getSimulationView().selectNode(_node);
      _scene.removeAuxiliarySelectHandler(_selectHandler);
      super.finish();
    }
  }

  /**
   * Each group is emptied and then refilled from its list in list order. For example, if group 1
   * held A and B and the first list holds B and C, the group ends up holding B and C, and an empty
   * list leaves an empty group.
   */
  public void onApply()
  {
    
    _finalBoundaries1 = _cp.getBoundaryGroup1();
    _finalBoundaries1.removeParts(_finalBoundaries1.getParts());
     Iterator itr = _boundaryList1.getAllItems().iterator();
     while (itr.hasNext()) {
    	 _finalBoundaries1.addPart((NamedObject) itr.next());
     }
     
     _finalBoundaries2 = _cp.getBoundaryGroup2();
     _finalBoundaries2.removeParts(_finalBoundaries2.getParts());
     itr = _boundaryList2.getAllItems().iterator();
     while (itr.hasNext()) {
    	 _finalBoundaries2.addPart((NamedObject) itr.next());
     }
     
  }

  @StarField("Select Boundaries")
  private static final String SELECT_BOUNDARIES = Localizer.getField("SELECT_BOUNDARIES");
  
  @StarField("First Group Boundaries")
  private static final String FIRST_GROUP_BOUNDARY_LIST = Localizer.getField("FIRST_GROUP_BOUNDARY_LIST");
  
  @StarField("Second Group Boundaries")
  private static final String SECOND_GROUP_BOUNDARY_LIST = Localizer.getField("SECOND_GROUP_BOUNDARY_LIST");
  
  @StarField("Please select a boundary that belongs to the region for which contact prevention group is being created")
  private static final String INCORRECT_BOUNDARY_SELECTED = Localizer.getField("INCORRECT_BOUNDARY_SELECTED");


  /**
   * Builds, from top to bottom, the first list with its add, remove and clear buttons, the
   * find/browse panel, and the second list with its own buttons. The mouse listener on the first
   * list refers to _boundaryList2, which is created further down; it is only read when a click
   * happens, after construction has finished.
   */
  private class SelectionControlPanel extends JPanel {

    public SelectionControlPanel() {
      NeoGui.setVerticalLayout(this);

      _boundaryList1 =  new NeoNamedVerticalList(FIRST_GROUP_BOUNDARY_LIST, 0, true, 350, 175);
      final JList list = _boundaryList1.getList();
      // A click with items selected highlights exactly those items in the scene and clears the
      // other list's selection, so only one list shows a selection at a time. A click with nothing
      // selected changes nothing.
      list.addMouseListener(new MouseListener() {
      
    	  @Override
    	  public void mouseClicked(final MouseEvent e) {
    		  final Object[] obj = _boundaryList1.getSelectedValues();
    		  if (obj.length == 0)
    			  return;

    		  _boundaryList2.clearSelection();
    		  final Vector<NamedObject> parts = new Vector<NamedObject>();
    		  for (Object item : obj) {
    			 parts.add((NamedObject) item);
    		  }
    		  
    		  _scene.highlightPart(parts);
    	  }

    	  @Override
    	  public void mousePressed(final MouseEvent e) {}

    	  @Override
    	  public void mouseReleased(final MouseEvent e) {}

    	  @Override
    	  public void mouseEntered(final MouseEvent e) {}

    	  @Override
    	  public void mouseExited(final MouseEvent e) {}
      });
      

      add(_boundaryList1);

      final JPanel horizPanel1 = NeoGui.createHorizontalBoxPanel();
      final JButton _addButton1 = new JButton(new ImageIcon(Utilities.loadImage("star/coremodule/icons/addfaces.gif")));
      _addButton1.setToolTipText(ADD_BOUNDARY_TIP);
      _addButton1.setMargin(new Insets(2, 2, 2, 2));
      final JButton _removeButton1 = new JButton(new ImageIcon(Utilities.loadImage("star/coremodule/icons/removefaces.gif")));
      _removeButton1.setToolTipText(REMOVE_BOUNDARY_TIP);
      _removeButton1.setMargin(new Insets(2, 2, 2, 2));
      final JButton _clearButton1 = new JButton(new ImageIcon(Utilities.loadImage("star/coremodule/icons/clearfaces.gif")));
      _clearButton1.setToolTipText(CLEAR_BOUNDARIES_TIP);
      _clearButton1.setMargin(new Insets(2, 2, 2, 2));
      horizPanel1.add(_addButton1);
      horizPanel1.add(NeoGui.relatedHorizontalStrut());
      horizPanel1.add(_removeButton1);
      horizPanel1.add(NeoGui.relatedHorizontalStrut());
      horizPanel1.add(_clearButton1);
      horizPanel1.add(NeoGui.minimumHorizontalStrut());

      add(NeoGui.relatedVerticalStrut());
      add(NeoGui.createCenteredHorizontalBoxPanel(horizPanel1));
      add(NeoGui.unrelatedVerticalStrut());
      
      
      // Only Boundary instances are copied into the list. Because onApply rebuilds the group from
      // the list, any other kind of part in the group is dropped on apply.
      _finalBoundaries1 = _cp.getBoundaryGroup1();
      Collection<NamedObject> propWinboundaries = _finalBoundaries1.getParts();
      for (final NamedObject boundary : propWinboundaries) {
      	if (boundary instanceof Boundary) {
      		_boundaryList1.addItem(boundary);
      	}
      }
      
      // For each picked Boundary: if it belongs to _region and is in neither list, it goes into
      // the first list and the blue displayer. If it belongs to another region, an error is raised
      // for it. Picks that are not Boundary are ignored. For example, picks A (this region) and B
      // (another region) add A and raise one error for B.
      _addButton1.addActionListener(new java.awt.event.ActionListener() {
        @Override
        public void actionPerformed(final java.awt.event.ActionEvent e) {
          final Vector allItemsList1 = _boundaryList1.getAllItems();
          final Vector allItemsList2 = _boundaryList2.getAllItems();
          final Collection<NamedObject> boundaries = _currentParts;
          for (final NamedObject boundary : boundaries) {
        	if (boundary instanceof Boundary) {
        		final Boundary b = (Boundary) boundary;
        		if (b.getRegion() == _region)
        		{
        			if(!allItemsList1.contains(boundary) && !allItemsList2.contains(boundary))
        			{
        				_boundaryList1.addItem(boundary);
        				_firstGroupDummyDisplayer.getParts().addPart(boundary);
        				// Turns on the panel's accept once at least one boundary has been added.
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
      
      // With no list item selected, every picked part is removed from the list and the displayer.
      // With an item selected, only that item is removed, and it is also dropped from the picks,
      // which are highlighted again. removeItem comes last, so the earlier getSelected() calls all
      // refer to the item before the list changes.
      _removeButton1.addActionListener(new java.awt.event.ActionListener() {
        @Override
        public void actionPerformed(final java.awt.event.ActionEvent e) {
          final Collection<NamedObject> boundaries = _currentParts;
          if(_boundaryList1.getSelected() == null) {
        	  for (final NamedObject boundary : boundaries) {
        		  _boundaryList1.removeItem(boundary);
        		  _firstGroupDummyDisplayer.getParts().removePart(boundary);
        	  }
          }
          else {
        	  _currentParts.removeElement((NamedObject) _boundaryList1.getSelected());
        	  _scene.highlightPart(_currentParts);
        	  _firstGroupDummyDisplayer.getParts().removePart((NamedObject) _boundaryList1.getSelected());
        	  _boundaryList1.removeItem(_boundaryList1.getSelected());
          }
        }
      });
      
      // Removes every item from the list and the displayer, then drops all picks and the scene
      // highlight. The accept state is left as it was.
      _clearButton1.addActionListener(new java.awt.event.ActionListener() {
        @Override
        public void actionPerformed(final java.awt.event.ActionEvent e) {
          final Vector allItemsList = _boundaryList1.getAllItems();
          _boundaryList1.removeItems(allItemsList);

          for (int i =0; i < allItemsList.size(); i++) {
        	 _firstGroupDummyDisplayer.getParts().removePart((NamedObject)allItemsList.get(i));
          }
         _currentParts.clear();
         _boundaryList1.clearSelection();
         _scene.clearHighlightParts();
          
        }
      });
      
      // Placed between the two lists. Its search starts from the first list's boundaries, and its
      // add buttons fill the second list.
      FindAndBrowsePanel browsePanel = new FindAndBrowsePanel();
      add(browsePanel);
      add(NeoGui.unrelatedVerticalStrut());
      
      _boundaryList2 =  new NeoNamedVerticalList(SECOND_GROUP_BOUNDARY_LIST, 0, true, 350, 175);
      final JList list2 = _boundaryList2.getList();
      // Mirrors the first list's listener: selecting here clears the first list's selection and
      // highlights this list's selected items.
      list2.addMouseListener(new MouseListener() {
      
    	  @Override
    	  public void mouseClicked(final MouseEvent e) {
    		  final Object[] obj = _boundaryList2.getSelectedValues();
    		  if (obj.length == 0)
    			  return;

    		  _boundaryList1.clearSelection();
    		  final Vector<NamedObject> parts = new Vector<NamedObject>();
    		  for (Object item : obj) {
    			 parts.add((NamedObject) item);
    		  }
    		  
    		  _scene.highlightPart(parts);
    	  }

    	  @Override
    	  public void mousePressed(final MouseEvent e) {}

    	  @Override
    	  public void mouseReleased(final MouseEvent e) {}

    	  @Override
    	  public void mouseEntered(final MouseEvent e) {}

    	  @Override
    	  public void mouseExited(final MouseEvent e) {}
      });
      add(_boundaryList2);

      final JPanel horizPanel2 = NeoGui.createHorizontalBoxPanel();
      final JButton _addButton2 = new JButton(new ImageIcon(Utilities.loadImage("star/coremodule/icons/addfaces.gif")));
      _addButton2.setToolTipText(ADD_BOUNDARY_TIP);
      _addButton2.setMargin(new Insets(2, 2, 2, 2));
      final JButton _removeButton2 = new JButton(new ImageIcon(Utilities.loadImage("star/coremodule/icons/removefaces.gif")));
      _removeButton2.setToolTipText(REMOVE_BOUNDARY_TIP);
      _removeButton2.setMargin(new Insets(2, 2, 2, 2));
      final JButton _clearButton2 = new JButton(new ImageIcon(Utilities.loadImage("star/coremodule/icons/clearfaces.gif")));
      _clearButton2.setToolTipText(CLEAR_BOUNDARIES_TIP);
      _clearButton2.setMargin(new Insets(2, 2, 2, 2));
      horizPanel2.add(_addButton2);
      horizPanel2.add(NeoGui.relatedHorizontalStrut());
      horizPanel2.add(_removeButton2);
      horizPanel2.add(NeoGui.relatedHorizontalStrut());
      horizPanel2.add(_clearButton2);
      horizPanel2.add(NeoGui.minimumHorizontalStrut());

      add(NeoGui.relatedVerticalStrut());
      add(NeoGui.createCenteredHorizontalBoxPanel(horizPanel2));
      
      // Filled from the set's second group, with the same Boundary-only rule as the first list.
      _finalBoundaries2 = _cp.getBoundaryGroup2();
      propWinboundaries = _finalBoundaries2.getParts();
      for (final NamedObject boundary : propWinboundaries) {
      	if (boundary instanceof Boundary) {
      		_boundaryList2.addItem(boundary);
      	}
      }
      
      // Same rules as the first add button (region check, not already in either list), but the
      // target is the second list and its displayer.
      _addButton2.addActionListener(new java.awt.event.ActionListener() {
        @Override
        public void actionPerformed(final java.awt.event.ActionEvent e) {
        	
          final Vector allItemsList1 = _boundaryList1.getAllItems();
          final Vector allItemsList2 = _boundaryList2.getAllItems();
          final Collection<NamedObject> boundaries = _currentParts;
          for (final NamedObject boundary : boundaries) {
        	if (boundary instanceof Boundary) {
        		final Boundary b = (Boundary) boundary;
        		if (b.getRegion() == _region)
        		{
        			if(!allItemsList1.contains(boundary) && !allItemsList2.contains(boundary))
        			{
        				_boundaryList2.addItem(boundary);
        				_secondGroupDummyDisplayer.getParts().addPart(boundary);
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
      
      // Same two modes as the first remove button, applied to the second list and its displayer.
      _removeButton2.addActionListener(new java.awt.event.ActionListener() {
        @Override
        public void actionPerformed(final java.awt.event.ActionEvent e) {
          final Collection<NamedObject> boundaries = _currentParts;
          if(_boundaryList2.getSelected() == null) {
        	  for (final NamedObject boundary : boundaries) {
        		  _boundaryList2.removeItem(boundary);
        		  _secondGroupDummyDisplayer.getParts().removePart(boundary);
        	  }
          }
          else {
        	  _currentParts.removeElement((NamedObject) _boundaryList2.getSelected());
        	  _scene.highlightPart(_currentParts);
        	  _secondGroupDummyDisplayer.getParts().removePart((NamedObject) _boundaryList2.getSelected());
        	  _boundaryList2.removeItem(_boundaryList2.getSelected());
          }
        }
      });
      
      // Same as the first clear button, for the second list and its displayer.
      _clearButton2.addActionListener(new java.awt.event.ActionListener() {
        @Override
        public void actionPerformed(final java.awt.event.ActionEvent e) {
          final Vector allItemsList = _boundaryList2.getAllItems();
          _boundaryList2.removeItems(allItemsList);

          for (int i =0; i < allItemsList.size(); i++) {
        	 _secondGroupDummyDisplayer.getParts().removePart((NamedObject)allItemsList.get(i));
          }
         _currentParts.clear();
         _boundaryList2.clearSelection();
         _scene.clearHighlightParts();
          
        }
      });
      
    }
  }
  
  
  @StarField("Find/Browse Boundaries")
  public static final String FIND_BROWSE_BOUNDARIES = Localizer.getField("FIND_BROWSE_BOUNDARIES");
  @StarField("Find")
  public static final String FIND = Localizer.getField("FIND");
  @StarField("Find boundaries close to First Group Boundaries")
  public static final String FIND_TOOLTIP = Localizer.getField("FIND_TOOLTIP");
  @StarField("Browse:")
  public static final String BROWSE_BOUNDARIES = Localizer.getField("BROWSE_BOUNDARIES");
  @StarField("Close Boundaries list")
  public static final String CLOSE_BOUNDARIES = Localizer.getField("CLOSE_BOUNDARIES");
  @StarField("Tolerance")
  public static final String TOLERANCE = Localizer.getField("TOLERANCE");
  @StarField("Add selected Boundary to Second Group")
  public static final String ADD_BOUNDARY = Localizer.getField("ADD_BOUNDARY");
  @StarField("Add all Boundaries to Second Group")
  public static final String ADD_ALL_BOUNDARIES = Localizer.getField("ADD_ALL_BOUNDARIES");
  @StarField("Select previous boundary (Left)")
  public static final String SELECT_PREV_BOUNDARY = Localizer.getField("SELECT_PREV_BOUNDARY");
  @StarField("Select next boundary (Right)")
  public static final String SELECT_NEXT_BOUNDARY = Localizer.getField("SELECT_NEXT_BOUNDARY");
  @StarField("Select last boundary (Down)")
  public static final String SELECT_LAST_BOUNDARY = Localizer.getField("SELECT_LAST_BOUNDARY");
  @StarField("Select first boundary (Up)")
  public static final String SELECT_FIRST_BOUNDARY = Localizer.getField("SELECT_FIRST_BOUNDARY");
  @StarField("Highlight Selected Boundary")
  public static final String HIGHLIGHT_SELECTED = Localizer.getField("HIGHLIGHT_SELECTED");
  @StarField("At least 1 Boundary is needed in First Group Boundary List")
  public static final String NO_BOUNDARY_EXCEPTION = Localizer.getField("NO_BOUNDARY_EXCEPTION");

  /**
   * The Find button searches for boundaries close to the first list and fills the combo with the
   * results sorted by name. The browse buttons step through the combo and highlight the current
   * entry, and the two add buttons move combo entries into the second group.
   */
  private class FindAndBrowsePanel extends JPanel
  {

    private JLabel _tolLabel = null;
    private DoubleWithUnitsField _tolerance = null;
    private NeoComboBox _boundaries = null;
    private JButton _addButton = null;
    private JButton _addAllButton = null;
    private JButton _findButton = null;

    BrowseButton _firstBoundaryButton = null;
    BrowseButton _previousBoundaryButton = null;
    BrowseButton _nextBoundaryButton = null;
    BrowseButton _lastBoundaryButton = null;

    public FindAndBrowsePanel()
    {
      NeoGui.setVerticalLayout(this);
      this.setBorder(NeoGui.createTitledBorder(FIND_BROWSE_BOUNDARIES));

      final JPanel findPanel = NeoGui.createHorizontalBoxPanel();
      _tolLabel = new JLabel(TOLERANCE);
      // The field starts at 0.01 in the simulation's preferred length units. getSIValue converts
      // the entered value before the search uses it.
      _tolerance = new DoubleWithUnitsField(0.01, getLengthUnits());
      _findButton = new JButton(FIND);
      _findButton.setToolTipText(FIND_TOOLTIP);
      _findButton.addActionListener(new ActionListener() {
        @Override
        public void actionPerformed(final ActionEvent e) {
          // An empty first list aborts the search with a NeoException. Otherwise the combo is
          // emptied first, so that the operation's results replace, rather than add to, the
          // earlier list.
          if (_boundaryList1.isEmpty())
            throw new NeoException(NO_BOUNDARY_EXCEPTION);
          _boundaries.removeAllItems();
          final Vector<Boundary> tempBoundaries = new Vector<Boundary>();
          final double tolerance = _tolerance.getSIValue();

          Iterator itr = _boundaryList1.getAllItems().iterator();
          while (itr.hasNext()) {
        	  tempBoundaries.add((Boundary)itr.next());
          }
          new StartCloseBoundariesOperation(_simDataObj, tempBoundaries, tolerance).execute();
        }
      });
      // Keeps the tolerance field the same height as the Find button while letting it stretch
      // across the row.
      _tolerance.setMinimumSize(new Dimension(0, _findButton.getPreferredSize().height));
      _tolerance.setMaximumSize(new Dimension(Short.MAX_VALUE, _findButton.getPreferredSize().height));
      findPanel.add(_tolLabel);
      findPanel.add(NeoGui.relatedHorizontalStrut());
      findPanel.add(_tolerance);
      findPanel.add(NeoGui.relatedHorizontalStrut());
      findPanel.add(_findButton);
      add(findPanel);
      add(NeoGui.unrelatedVerticalStrut());

      final JPanel boundariesPanel = NeoGui.createHorizontalBoxPanel();
      _boundaries = new NeoComboBox();
      _boundaries.setToolTipText(CLOSE_BOUNDARIES);
      // Choosing an entry in the combo highlights that boundary alone.
      _boundaries.addActionListener(new ActionListener() {
        @Override
        public void actionPerformed(final ActionEvent e) {
          highlightSelected();
        }
      });
      boundariesPanel.add(_boundaries);
      add(boundariesPanel);
      add(NeoGui.unrelatedVerticalStrut());

      final JPanel browsePanel = createBrowsePanel();
      add(browsePanel);
      // Sets the starting button states. With an empty combo the selected index is -1 and
      // itemCount - 1 is -1, so -1 > 0 and -1 < -1 are both false and all four browse buttons
      // start disabled.
      updateBrowseButtons();
    }

    private JPanel createBrowsePanel()
    {
      final JPanel labeledBrowserPanel = NeoGui.createHorizontalBoxPanel();

      final JPanel buttonPanel = NeoGui.createHorizontalBoxPanel();

      _firstBoundaryButton = new BrowseButton("SkipToStart.png", SELECT_FIRST_BOUNDARY);
      _firstBoundaryButton.addActionListener(new ActionListener() {
        @Override
        public void actionPerformed(final ActionEvent e) {
          firstBoundary();
          updateBrowseButtons();
        }
      });
      buttonPanel.add(_firstBoundaryButton);

      buttonPanel.add(NeoGui.minimumHorizontalStrut());
      _previousBoundaryButton = new BrowseButton("StepBack.png", SELECT_PREV_BOUNDARY);
      _previousBoundaryButton.addActionListener(new ActionListener() {
        @Override
        public void actionPerformed(final ActionEvent e) {
          previousBoundary();
          updateBrowseButtons();
        }
      });
      buttonPanel.add(_previousBoundaryButton);

      buttonPanel.add(NeoGui.minimumHorizontalStrut());
      _nextBoundaryButton = new BrowseButton("StepForward.png", SELECT_NEXT_BOUNDARY);
      _nextBoundaryButton.addActionListener(new ActionListener() {
        @Override
        public void actionPerformed(final ActionEvent e) {
          nextBoundary();
          updateBrowseButtons();
        }
      });
      buttonPanel.add(_nextBoundaryButton);
      buttonPanel.add(NeoGui.minimumHorizontalStrut());
      _lastBoundaryButton = new BrowseButton("SkipToEnd.png", SELECT_LAST_BOUNDARY);
      _lastBoundaryButton.addActionListener(new ActionListener() {
        @Override
        public void actionPerformed(final ActionEvent e) {
          lastBoundary();
          updateBrowseButtons();
        }
      });
      buttonPanel.add(_lastBoundaryButton);
      labeledBrowserPanel.add(buttonPanel);

      labeledBrowserPanel.add(Box.createHorizontalGlue());

      // The down button adds the combo's current entry to the second group, unless it is already
      // in either list. Nothing happens when the combo is empty.
      _addButton = new JButton(new ImageIcon(ImageUtilities.loadImage("star/surfacewrapper/ui/icons/Down.png")));
      _addButton.setMargin(new Insets(2, 3, 2, 3));
      _addButton.setToolTipText(ADD_BOUNDARY);
      _addButton.addActionListener(new ActionListener() {

        @Override
        public void actionPerformed(final ActionEvent e) {
          if (_boundaries.getItemCount() > 0) {
        	NamedObject boundary = (NamedObject) _boundaries.getSelectedItem();
            final Vector allItemsList = _boundaryList1.getAllItems();
            if (!allItemsList.contains(boundary) && !_boundaryList2.getAllItems().contains(boundary)) {
              _boundaryList2.addItem(boundary);
              _secondGroupDummyDisplayer.getParts().addPart(boundary);
            }
          }
        }
      });
      labeledBrowserPanel.add(_addButton);

      labeledBrowserPanel.add(NeoGui.minimumHorizontalStrut());
      _addAllButton = new JButton(new ImageIcon(ImageUtilities.loadImage("star/surfacewrapper/ui/icons/FastForward16.gif")));
      _addAllButton.setMargin(new Insets(2, 4, 2, 4));
      _addAllButton.setToolTipText(ADD_ALL_BOUNDARIES);
      // Walks the combo in order, applying the same skip rule to each entry. Both lists are read
      // again for each entry, so an entry that has just been added is skipped if it appears again.
      _addAllButton.addActionListener(new ActionListener() {
        @Override
        public void actionPerformed(final ActionEvent e) {
          for (int i = 0; i < _boundaries.getItemCount(); i++) {
        	NamedObject boundary = (NamedObject) _boundaries.getItemAt(i);
        	final Vector allItemsList = _boundaryList1.getAllItems();
            if (!allItemsList.contains(boundary) && !_boundaryList2.getAllItems().contains(boundary)) {
              _boundaryList2.addItem(boundary);
              _secondGroupDummyDisplayer.getParts().addPart(boundary);
            }
          }
        }
      });
      labeledBrowserPanel.add(_addAllButton);

      return labeledBrowserPanel;
    }

    /**
     * Each of the four step methods changes the combo selection and then highlights it. The
     * calling button handlers refresh the enabled states afterwards.
     */
    private void firstBoundary()
    {
      _boundaries.setSelectedIndex(0);
      highlightSelected();
    }

    /**
     * Stops at index 0; when already there, nothing changes and nothing is highlighted again.
     */
    private void previousBoundary()
    {
      if (_boundaries.getSelectedIndex() > 0) {
        _boundaries.setSelectedIndex(_boundaries.getSelectedIndex() - 1);
        highlightSelected();
      }
    }

    /**
     * Stops at the last index, so stepping past the end does nothing.
     */
    private void nextBoundary()
    {
      if (_boundaries.getSelectedIndex() < _boundaries.getItemCount() - 1) {
        _boundaries.setSelectedIndex(_boundaries.getSelectedIndex() + 1);
        highlightSelected();
      }
    }

    private void lastBoundary()
    {
      _boundaries.setSelectedIndex(_boundaries.getItemCount() - 1);
      highlightSelected();
    }

    /**
     * Example with 5 entries: at index 0, first and previous are disabled while next and last are
     * enabled; at index 4, the opposite holds. It is called after each browse click and after a
     * search fills the combo.
     */
    public void updateBrowseButtons()
    {
      _firstBoundaryButton.setEnabled(_boundaries.getSelectedIndex() > 0);
      _previousBoundaryButton.setEnabled(_boundaries.getSelectedIndex() > 0);
      _nextBoundaryButton.setEnabled(_boundaries.getSelectedIndex() < _boundaries.getItemCount() - 1);
      _lastBoundaryButton.setEnabled(_boundaries.getSelectedIndex() < _boundaries.getItemCount() - 1);
    }

    /**
     * Replaces the scene highlight with the single chosen boundary. A null selection, as with an
     * empty combo, leaves the highlight unchanged.
     */
    public void highlightSelected()
    {
      final NamedObject part = (NamedObject) _boundaries.getSelectedItem();
      if (part == null)
        return;

      final Vector<NamedObject> parts = new Vector<NamedObject>();
      parts.add(part);

      _scene.highlightPart(parts);
    }

    /**
     * Runs the search inside a simulation lock operation, sorts the results and then adds them to
     * the combo.
     */
    @StarOperation(title = "Find close Boundaries")
    private class StartCloseBoundariesOperation extends SimulationLockOperation {

      private Vector<Boundary> _tempBoundaries;
      private double _tolerance;

      public StartCloseBoundariesOperation(SimulationProcessObject simDataObj, Vector<Boundary> tempBoundaries, double tolerance) {
        super(simDataObj);
        _tempBoundaries = tempBoundaries;
        _tolerance = tolerance;
      }

      protected void performAction() {
        final Vector<Boundary> boundaries = _cp.findCloseBoundaries(_tempBoundaries, _tolerance);
        // Sorting uses String.compareTo on presentation names, which orders by character, not by
        // number. For example, "Wall 2", "Inlet", "Wall 10" become "Inlet", "Wall 10", "Wall 2".
        Collections.sort(boundaries, new Comparator<Boundary>() {

          @Override
          public int compare(final Boundary b1, final Boundary b2) {
            return b1.getPresentationName().compareTo(b2.getPresentationName());
          }

          @Override
          public boolean equals(final Object obj) {
            return this == obj;
          }
        });

        for (final Boundary b : boundaries) {
          _boundaries.addItem(b);
        }
        // Refreshes the button states now that the combo holds the new results.
        updateBrowseButtons();
      }
    }
  }

  /**
   * Loads the named icon from the core module's icon folder and sets a 2-pixel margin on every
   * side.
   */
  private class BrowseButton extends JButton
  {

    public BrowseButton(final String iconName, final String toolTip)
    {
      setIcon(new ImageIcon(ImageUtilities.loadImage("star/coremodule/icons/" + iconName)));
      setToolTipText(toolTip);
      setMargin(new Insets(2, 2, 2, 2));
    }

  }

  /**
   * A Dimensions object with length exponent 1 describes plain length, so the result is the
   * simulation's preferred unit for lengths.
   */
  private Units getLengthUnits()
  {
    final Dimensions dims = new Dimensions();
    dims.setLength(1);
    return _region.getSimulation().getUnitsManager().getPreferredUnits(dims.getDimensions());
  }
  
  @StarField("Add Selected Boundary (%s)")
  private static final String ADD_SELECTED_BOUNDARY = Localizer.getField("ADD_SELECTED_BOUNDARY");
  @StarField("Add all Selected Boundaries")
  private static final String ADD_ALL_SELECTED_BOUNDARIES = Localizer.getField("ADD_ALL_SELECTED_BOUNDARIES");
  @StarField("Remove Selected Boundary (%s)")
  private static final String REMOVE_SELECTED_BOUNDARY = Localizer.getField("REMOVE_SELECTED_BOUNDARY");
  @StarField("Remove all Selected Boundaries")
  private static final String REMOVE_ALL_SELECTED_BOUNDARIES = Localizer.getField("REMOVE_ALL_SELECTED_BOUNDARIES");
  @StarField("To Group One")
  private static final String GROUP_ONE = Localizer.getField("GROUP_ONE");
  @StarField("To Group Two")
  private static final String GROUP_TWO = Localizer.getField("GROUP_TWO");
  @StarField("Hide Boundary (%s)")
  private static final String HIDE_BOUNDARY = Localizer.getField("HIDE_BOUNDARY");
  @StarField("Hide Selected Boundaries")
  private static final String HIDE_SELECTED_BOUNDARIES = Localizer.getField("HIDE_SELECTED_BOUNDARIES");

  
  /**
   * A left click updates _currentParts and the simulation's selection, then highlights the picks.
   * A right click builds a context menu that acts on the current picks. handleClick returns true
   * on every path. getSelectedBounds returns null.
   */
  protected class SelectHandler extends AuxiliarySelectHandler {

    public SelectHandler() {}

    public double[] getSelectedBounds(){
      return null;
    }

    public boolean handleClick(MouseEvent e, DrawableScene drawableScene) {

      if (e.getButton() == MouseEvent.BUTTON1) {

        final SelectTool tool = _scene.getDrawableScene().getSelectTool();
        final NodeTags tags = NodeTags.getInstance();
        final Vector<NodeTags.Tag> tag = new Vector<NodeTags.Tag>();
        tag.add(tags.Topology.Dimension.Two);
        // Only cells tagged as two-dimensional topology are considered, at the click position,
        // within _edgePickTolerance.
        SelectTool.PickResult pick = tool.pickCell(e.getX(), e.getY(), _edgePickTolerance, tag);

        final Simulation simulation = _scene.getSimulation();
        NamedObject ent = null;
        // A miss leaves ent null, which takes the deselect-all branch below.
        if (pick != null)
          ent = (NamedObject) pick.getClientServerObject();
       
        if (ent != null) {
          boolean multiselect = false;
          if (e.isControlDown())
            multiselect = true;
          else
            multiselect = false;

          Selectable sel = (Selectable) ent;

          // The click toggles the picked part. Example: with picks {A}, a plain click on B gives
          // {B}; a Ctrl-click on C gives {B, C}; clicking C again, with or without Ctrl, gives
          // {B}; clicking empty space gives {}.
          if (!_currentParts.contains(ent))
          {
            if (multiselect) {
              simulation.getSelectedObservable().notifyObservers(new Selectable.AddToSelectedNotifier(sel));
              _currentParts.add(ent);
            } else {
              simulation.getSelectedObservable().notifyObservers(new Selectable.SelectedNotifier(sel));
              _currentParts.clear();
              _currentParts.add(ent);
            }
          }
          else {
            simulation.getSelectedObservable().notifyObservers(new Selectable.DeselectedNotifier(sel));
            _currentParts.remove(ent);

          }
        } else {
             final SimulationProcessNode node = SimulationProcessNodeManager.getSingleton().getSimulationNode(simulation);
             node.getSimulationView().deselectAll();
             _currentParts.clear();
        }

        // The full pick set is highlighted after every left click, including after removals and
        // clears.
        _scene.highlightPart(_currentParts);
        
      } else if(e.getButton() == MouseEvent.BUTTON3) {
    	  
    	  // pickedInList becomes true as soon as any pick is found in either list. It decides
    	  // whether the menu offers remove items or add items.
    	  boolean pickedInList =false;
    	  
    	  JPopupMenu menu = new JPopupMenu();
    	  final Collection<NamedObject> boundaries = _currentParts;
    	  Vector allItemsList1 = _boundaryList1.getAllItems();
          Vector allItemsList2 = _boundaryList2.getAllItems();
          for (final NamedObject b : boundaries) {
        	  if(allItemsList1.contains(b)) {
        		  pickedInList = true;
        		  break;
        	  }
        	  else if (allItemsList2.contains(b)) {
        		  pickedInList = true;
        		  break;
        	  }
          }
    	  JMenuItem removeSelectBoundary;
    	  // These items are created once per menu. Listeners are attached for each pick in the
    	  // loop below, so choosing one item acts on every pick. For example, "To Group One" with
    	  // three picks fires three AddBoundaryListeners.
    	  JMenuItem removeAllSelectedBoundaries = new JMenuItem(REMOVE_ALL_SELECTED_BOUNDARIES);
    	  JMenuItem groupOne = new JMenuItem(GROUP_ONE);
    	  JMenuItem groupTwo = new JMenuItem(GROUP_TWO);
    	  JMenuItem hideBoundary = null;
    	  JMenuItem hideSelectedBoundaries = new JMenuItem(HIDE_SELECTED_BOUNDARIES);
    	  JMenu addSelectBoundaryMenu;
    	  JMenu addAllSelectedBoundariesMenu;
    	  
    	 
          // With exactly one pick, the menu gets a named hide item, a separator, and then either a
          // named remove item or an add submenu holding the two group items. With no picks the
          // loop does nothing and the menu appears empty.
          for (final NamedObject b : boundaries) { 	  
        	  hideSelectedBoundaries.addActionListener(new HideBoundaryListener(b));
        	  groupOne.addActionListener(new AddBoundaryListener(b,1));
        	  groupTwo.addActionListener(new AddBoundaryListener(b,2));
        	  if(boundaries.size() >1 ) {
        		  if(pickedInList) {
                	  removeAllSelectedBoundaries.addActionListener(new RemoveBoundaryListener(b));
                  }
        	  }
        	  else {
        		  
        		  hideBoundary = new JMenuItem(String.format(HIDE_BOUNDARY, b.getPresentationName()));
        		  hideBoundary.addActionListener(new HideBoundaryListener(b));
        		  menu.add(hideBoundary);
        		  menu.addSeparator();
        		  
        		  if(pickedInList) {
        			  removeSelectBoundary = new JMenuItem(String.format(REMOVE_SELECTED_BOUNDARY, b.getPresentationName()));
        			  removeSelectBoundary.addActionListener(new RemoveBoundaryListener(b));
            	      menu.add(removeSelectBoundary);
            	  }
        		  else {
        			  addSelectBoundaryMenu = new JMenu(String.format(ADD_SELECTED_BOUNDARY, b.getPresentationName()));
        			  addSelectBoundaryMenu.add(groupOne);
        			  addSelectBoundaryMenu.add(groupTwo);
        			  menu.add(addSelectBoundaryMenu);
        	      }
        	  }
          }
          
          // With several picks, the menu gets a hide-all item, a separator, and then remove-all or
          // an add-all submenu. The submenu reuses the groupOne and groupTwo items, which already
          // carry a listener for every pick.
          if(boundaries.size() >1 ) {
        	  menu.add(hideSelectedBoundaries);
        	  menu.addSeparator();
        	  if(pickedInList) {
        		  menu.add(removeAllSelectedBoundaries);
        	  }
        	  else {
        		  addAllSelectedBoundariesMenu = new JMenu(ADD_ALL_SELECTED_BOUNDARIES);
        		  addAllSelectedBoundariesMenu.add(groupOne);	
        		  addAllSelectedBoundariesMenu.add(groupTwo);
        		  menu.add(addAllSelectedBoundariesMenu);			  
        	  }
    	  }
    	  
          menu.requestFocus();
          // The menu opens at the click position on the component that received the event.
          menu.show(e.getComponent(), e.getX(), e.getY());
    	  return true;
      }
      
      // Clicks with any other button are also reported as handled.
      return true;
     
    }
      
    
    
    
    /**
     * A Boundary from another region is refused with an error, while a part that is not a Boundary
     * skips the region check. Group 1 refuses parts already in the second list; any other group
     * number targets the second group and refuses parts already in the first list. Accept is
     * turned on whenever the region check passes, even if nothing was added.
     */
    private class AddBoundaryListener implements ActionListener {
        
      private NamedObject _boundary;
      private int _whichGroup;
        	
    	AddBoundaryListener(final NamedObject b,int group) {
    		_boundary = b;
    		_whichGroup = group;
    	}
      
    	@Override
    	public void actionPerformed(final ActionEvent e) {
    		
    		if (_boundary instanceof Boundary) {
    			final Boundary b = (Boundary) _boundary;
    			if (b.getRegion() != _region) {
    				NeoErrorManager.getSingleton().notify(new UserException(INCORRECT_BOUNDARY_SELECTED));
    				return;
    			}
    		}

    		if (_whichGroup == 1) {
    			final Vector allItemsList = _boundaryList2.getAllItems();
    			if (!allItemsList.contains(_boundary)) {
    				_boundaryList1.addItem(_boundary);
    				_firstGroupDummyDisplayer.getParts().addPart(_boundary);
    			}
    		} else {
    			final Vector allItemsList = _boundaryList1.getAllItems();
    			if (!allItemsList.contains(_boundary)) {
    				_boundaryList2.addItem(_boundary);
    				_secondGroupDummyDisplayer.getParts().addPart(_boundary);
    			}
    		}
    		_scene.setWidgetPanelAcceptEnabled(true);
    	}
        
    }
    
    /**
     * Removes the boundary from whichever list holds it, checking the first list before the
     * second. A boundary in neither list is left alone.
     */
    private class RemoveBoundaryListener implements ActionListener {
        
      private NamedObject _boundary;
        	
    	RemoveBoundaryListener(final NamedObject b) {
    		_boundary = b;
    	}
      
    	@Override
    	public void actionPerformed(final ActionEvent e) {
    		    		
    		final Vector allItemsList1 = _boundaryList1.getAllItems();
    		final Vector allItemsList2 = _boundaryList2.getAllItems();
    		if (allItemsList1.contains(_boundary)) {
    			_boundaryList1.removeItem(_boundary);
    			_firstGroupDummyDisplayer.getParts().removePart(_boundary);
    		}
    		else if (allItemsList2.contains(_boundary)) {
    			_boundaryList2.removeItem(_boundary);
    			_secondGroupDummyDisplayer.getParts().removePart(_boundary);
    		}
    		
    		
    	}
        
    }
    
    /**
     * Hides the boundary in the scene, removes its highlight, drops it from the picks and records
     * it in _hiddenParts so finish can show it again.
     */
    private class HideBoundaryListener implements ActionListener {
        
    	private NamedObject _boundary;
            
        HideBoundaryListener(final NamedObject b) {
        	_boundary = b;
        }
        
        @Override
        public void actionPerformed(final ActionEvent e) {
        	
          Vector<NamedObject> sources = new Vector<NamedObject>();
          sources.add(_boundary);
          _scene.hideParts(sources);
          _scene.removeHighlightParts(sources);
          _currentParts.removeElement(_boundary);
          _hiddenParts.add(_boundary);
        	
        }
            
    }
    
  }
}
