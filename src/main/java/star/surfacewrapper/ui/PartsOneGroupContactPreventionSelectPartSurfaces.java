/*
 * Builds a scene-driven editor panel where the user gathers the part surfaces of a contact
 * prevention set by picking them in a 3D scene, with toolbar buttons and a right-click menu. The
 * constructor collects the surfaces that may be added, switches highlighting on and builds the
 * list widget. setScene then installs a pick handler, makes the scene transparent, turns off
 * surface meshes and adds a dummy displayer that mirrors the list. The list, the dummy displayer
 * and the scene highlights are kept in step by every add, remove and clear path. onApply copies
 * the list into the set's part surface group, and onClose runs a locked operation that removes the
 * dummy displayer and restores the scene and tree selection.
 */
package star.surfacewrapper.ui;

import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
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

import star.base.neo.ClientServerObject;
import star.base.neo.DoubleVector;
import star.base.neo.NamedObject;
import star.base.neo.NeoGui;
import star.base.neo.NeoNamedVerticalList;
import star.common.GeometryObjectGroup;
import star.common.GeometryPart;
import star.common.PartSurface;
import star.common.Selectable;
import star.common.Simulation;
import star.common.ui.RootProcessNode;
import star.common.ui.RootProcessNodeManager;
import star.coremodule.SimulationProcessObject;
import star.coremodule.actions.SimulationLockOperation;
import star.coremodule.services.VisSettings;
import star.coremodule.ui.SourceEditorPanel;
import star.locale.Localizer;
import star.locale.annotation.StarField;
import star.locale.annotation.StarOperation;
import star.surfacewrapper.PartsOneGroupContactPreventionSet;
import star.vis.AuxiliarySelectHandler;
import star.vis.Displayer;
import star.vis.PartDisplayer;
import star.vis.Scene;
import star.vis.scenegraph.DrawableScene;
import star.vis.scenegraph.NodeTags;
import star.vis.scenegraph.SelectTool;

/**
 * Class for contact prevention surface selection.
 */
public class PartsOneGroupContactPreventionSelectPartSurfaces extends SourceEditorPanel
{
   /**
    * Localized panel title applied by makePanel; each StarField annotation carries the default
    * text for the key that Localizer.getField resolves.
    */
   @StarField("Select Part Surfaces Interactively")
   public static final String SELECT_PARTSURFACES_INTERACTIVELY = Localizer.getField("SELECT_PARTSURFACES_INTERACTIVELY");

   @StarField("Add selected part surface to the set")
   private static final String ADD_PARTSURFACE_TIP = Localizer.getField("ADD_PARTSURFACE_TIP");
   @StarField("Remove selected part surfaces from the set")
   private static final String REMOVE_PARTSURFACE_TIP = Localizer.getField("REMOVE_PARTSURFACE_TIP");
   @StarField("Clear all part surfaces set")
   private static final String CLEAR_PARTSURFACES_TIP = Localizer.getField("CLEAR_PARTSURFACES_TIP");


    /**
     * Transparency state captured in setScene before it forces transparency on, and put back in
     * the delete operation's finish.
     */
    private boolean _sceneWasTransparent;
    // The existing defined contact prevention object
    private PartsOneGroupContactPreventionSet _cp;
    /**
     * The working list of chosen surfaces; it is created inside SelectionControlPanel during
     * makePanel, so it already exists when setScene and onApply read it. onApply treats it as the
     * final content.
     */
    private NeoNamedVerticalList _partSurfacesList;
    /**
     * The set's own part surface group; it is read once to fill the list and fetched again in
     * onApply before being overwritten.
     */
    private GeometryObjectGroup _finalPartSurfaces;
    /**
     * Created in setScene and seeded with the list's items; every add, remove and clear updates it
     * together with the list, and performAction deletes it.
     */
    private PartDisplayer _dummySelectDisplayer; //This is purely for selected geometry display
    /**
     * Installed on the scene in setScene and removed again in finish.
     */
    private SelectHandler _selectHandler;
    /**
     * Mesh flag of each surface-showing PartDisplayer as it was before setScene switched the mesh
     * off; finish reads it back, falling back to the current flag for displayers not recorded.
     */
    private Map<PartDisplayer, Boolean> _meshVisibility = new HashMap<PartDisplayer, Boolean>();
    /**
     * Supplied through update; the delete operation is built on it, and finish uses it to reselect
     * _node in the simulation view.
     */
    private SimulationProcessObject _simDataObj;
    /**
     * Tree node that finish selects again once the editor closes.
     */
    private Node _node = null;
    /**
     * Replaced in setScene by the current VisSettings edge pick tolerance and passed to pickCell
     * on every left click.
     */
    private double _edgePickTolerance = 0.005; //default from global settings
    /**
     * Surfaces that the add paths accept; it is built once in the constructor and never changes
     * afterwards.
     */
    private final ArrayList<PartSurface> _allowablePSs;
    /**
     * The user's highlight preference, saved before it is forced on; onClose always writes it
     * back.
     */
    private boolean _visHighlightSetting = false;
    /**
     * Parts hidden through the popup menu; finish restores each of them to the scene.
     */
    private Vector<NamedObject> _hiddenParts = null;
    
    // constructor
    public PartsOneGroupContactPreventionSelectPartSurfaces(PartsOneGroupContactPreventionSet cp, Node n)
    { 
        this._cp = cp;
        this._node = n;
        this._hiddenParts = new Vector<NamedObject>();
        
        _allowablePSs = new ArrayList<PartSurface>();
        // Every surface of every leaf part in the operation's input geometry is allowed. Surfaces
        // of other parts may still be picked in the scene, but both add paths ignore them.
        for (GeometryPart part: this._cp.getOperation().getInputGeometryObjects().getLeafParts())
        {
            for (PartSurface ps: part.getPartSurfaces())
            {
                _allowablePSs.add(ps);
            }
        }
        
        // The preference is saved before it is overridden, so that onClose can restore the user's
        // value.
        this._visHighlightSetting = VisSettings.getDefault().isHighlight();
        //change preference so highlighting works
        if (!this._visHighlightSetting)
            VisSettings.getDefault().setHighlight(true);

        // makePanel must run in the constructor because it creates _partSurfacesList, which
        // setScene and onApply dereference without a null check.
        this.makePanel();
    }
    
   /**
    * Updates the simulation process object.
    */  
   public void update(SimulationProcessObject simDataObj)
   {
      this._simDataObj = simDataObj;
   }


   /**
   *
   * Access the select handler
   */
   protected SelectHandler getSelectHandler()
   {
      return this._selectHandler;
   }

   /**
   *
   * Called automatically whenever the scene is updated.
   */
   @Override
   public void setScene(Scene s)
   {
      /* Called automatically whenever the scene is updated */
      this._scene = s;
      // With no scene there is nothing to configure: no handler is installed and the display is
      // left untouched. onClose checks the same condition.
      if (this._scene == null)
      {
         return;
      }

      // A new handler is created and registered for each non-null scene passed in.
      this._selectHandler = new SelectHandler();
      this._scene.addAuxiliarySelectHandler(this._selectHandler);

      // Uses the user's global pick tolerance in place of the field's initial value.
      this._edgePickTolerance = VisSettings.getDefault().getEdgePickTolerance();
      
      //clear out highlights
      this._scene.clearHighlightParts();
      
      // make surface transparent and toggle off mesh visibility
      this._sceneWasTransparent = this._scene.isTransparent();
      // The previous transparency was stored on the line above, so finish can undo this change.
      this._scene.makeTransparent(true);
      
      // Turns off the mesh on surface displayers so that picked surfaces stay visible while
      // selecting.
      for(Object o: this._scene.getDisplayerManager().getChildren())
      {
         Displayer d = (Displayer) o;
         if(d instanceof PartDisplayer)
         {
             PartDisplayer pd = (PartDisplayer) d;
             // Only displayers that show surfaces are recorded and changed. For example, a
             // displayer with surface on and mesh on is stored as true and switched off here, and
             // finish turns its mesh back on.
             if (pd.getSurface())
             {
                 this._meshVisibility.put(pd, pd.getMesh());
                 pd.setMesh(false);
             }
             // Pushes each PartDisplayer change into the render pipeline; updateInternal then
             // refreshes the scene once after the loop.
             this._scene.updatePipeline();
         }
      }
      // Single scene refresh after all mesh changes have been made.
      this._scene.updateInternal();

      // Create a dummy display which always shows all the selected parts in a different colour
      DoubleVector selectedColor = new DoubleVector(new double[] { 0.0, 0.0, 1.0 });

      // The list already holds the set's existing surfaces, loaded by SelectionControlPanel, so
      // the dummy displayer starts out showing them.
      Collection<NamedObject> allItemsList = _partSurfacesList.getAllItems();
      Collection<NamedObject> selectedParts = new ArrayList<NamedObject>();
      for (NamedObject b : allItemsList )
      {
          selectedParts.add(b);
      }
      // Highlight marks transient picks, while this displayer keeps every chosen surface drawn
      // with the fixed colour vector built above.
      this._dummySelectDisplayer = _scene.getDisplayerManager().createPartDisplayer("Dummy", 3, 1);
      this._dummySelectDisplayer.getParts().setObjects(selectedParts);
      // setColorMode and setDisplayerColor together apply the fixed colour vector to every part
      // the displayer shows.
      this._dummySelectDisplayer.setColorMode(1);
      this._dummySelectDisplayer.setDisplayerColor(selectedColor);
      // The widget control's accept is turned off here, while the widget panel accept below
      // follows whether the list has any items.
      this._scene.getSceneWidgetControl().setAcceptEnabled(false);

      // An empty list leaves OK disabled; the add button and the add menu listener enable it once
      // a surface is added.
      if (this._partSurfacesList.isEmpty())
      {
         this._scene.setWidgetPanelAcceptEnabled(false);
      }

      if (!this._partSurfacesList.isEmpty())
      {
         this._scene.setWidgetPanelAcceptEnabled(true); // OK is clickable when the list already has items
      }

      // Clears the tree selection so that tree-driven selection does not compete with picking
      // surfaces in the scene.
      RootProcessNode node = RootProcessNodeManager.getSingleton().getRootProcessNode( _cp.getOperation().getSimulation() );
      node.getRootObjectView().deselectAll(); //Remove the interaction with Part Surface in Scene Manager Tree
   }

   /**
   *
   *Create the ui panel
  */
   private void makePanel()
   {
      this.setTitle(SELECT_PARTSURFACES_INTERACTIVELY);

      // The vertical box holds only the SelectionControlPanel, which builds the list and the
      // buttons.
      JPanel p = NeoGui.createVerticalBoxPanel();
      p.add(new SelectionControlPanel());

      this.add(p);
   }


   /**
   *
   *Code to run when the dialog is closed
  */
   public void onClose()
   {
      // The preference is restored before the null check, so it is reset even when setScene never
      // received a scene.
      VisSettings.getDefault().setHighlight(this._visHighlightSetting);
      //if onClose method is run before scene is initialized, then 
      //the _scene will still be null and should exit the method w/o deleting 
      //the dataset.
      if (this._scene == null)
         return;

      /*
       * remove the dummy displayer - do in a simulation lock operation
       */
      new DeleteDisplayerOperation(this._simDataObj).execute();

   }

   /**
    * Operation to delete the dummy displayer
    */
   @StarOperation(title="Delete Displayer Operation")
   private class DeleteDisplayerOperation extends SimulationLockOperation
   {
      /**
       * Runs performAction through SimulationLockOperation on the given process object; finish is
       * the override that restores the display.
       */
      public DeleteDisplayerOperation(SimulationProcessObject simDataObj)
      {
          super(simDataObj);
      }

      /**
       * Drops all highlights and then deletes the dummy displayer from the scene's displayer
       * manager.
       */
      protected void performAction()
      {
         PartsOneGroupContactPreventionSelectPartSurfaces.this._scene.clearHighlightParts();
         PartsOneGroupContactPreventionSelectPartSurfaces.this._scene.getDisplayerManager().deleteDisplayer(PartsOneGroupContactPreventionSelectPartSurfaces.this._dummySelectDisplayer);
      }
      
      /**
       * Undoes setScene and the popup actions in turn: meshes, hidden parts, transparency,
       * selection scene, tree node and select handler, then hands over to the base finish.
       */
      @Override
      public void finish()
      {
         // toggle mesh back to its old state
         for(Object o: PartsOneGroupContactPreventionSelectPartSurfaces.this._scene.getDisplayerManager().getChildren())
         {
            Displayer d = (Displayer) o;
            if(d instanceof PartDisplayer)
            {
                PartDisplayer pd = (PartDisplayer) d;
                // Only surface displayers had their mesh changed, so only those are restored;
                // getOrDefault leaves unrecorded ones as they are.
                if (pd.getSurface())
                    pd.setMesh(PartsOneGroupContactPreventionSelectPartSurfaces.this._meshVisibility.getOrDefault(pd, pd.getMesh())); // set mesh back to original state
                PartsOneGroupContactPreventionSelectPartSurfaces.this._scene.updatePipeline();
            }
         }
         // Every part hidden through the popup menu is shown again.
         for (NamedObject b: PartsOneGroupContactPreventionSelectPartSurfaces.this._hiddenParts)
         {
             PartsOneGroupContactPreventionSelectPartSurfaces.this._scene.restoreHiddenPart(b);
         }
         
         // reset transparency
         PartsOneGroupContactPreventionSelectPartSurfaces.this._scene.makeTransparent(PartsOneGroupContactPreventionSelectPartSurfaces.this._sceneWasTransparent);
         
         //reset the selection scene when highlighting is off
         if (!VisSettings.getDefault().isHighlight())
            PartsOneGroupContactPreventionSelectPartSurfaces.this._scene.getSceneManager().getHighlightManager().setSelectionScene(_scene);
         
         //reset selected node
         PartsOneGroupContactPreventionSelectPartSurfaces.this._simDataObj.getSimulationProcessNode().
         getSimulationView().selectNode(PartsOneGroupContactPreventionSelectPartSurfaces.this._node);
         
         //reset the select handler
         PartsOneGroupContactPreventionSelectPartSurfaces.this._scene.removeAuxiliarySelectHandler(PartsOneGroupContactPreventionSelectPartSurfaces.this._selectHandler);
         
         // The base finish runs last, after all of the scene state has been restored.
         super.finish();
      }
   }

   /**
   *
   * Code to run when the apply button is clicked
  */
   public void onApply()
   {
      // Writes the list's current items into the set's group, replacing its previous content;
      // nothing is written until apply is clicked.
      this._finalPartSurfaces = this._cp.getPartSurfaceGroup();
      this._finalPartSurfaces.setObjects(_partSurfacesList.getAllItems(), true);
   }

   @StarField("Part Surface list")
   private static final String PARTSURFACE_LIST = Localizer.getField("PARTSURFACE_LIST");

   /**
    * Builds the list, its click handling and the add/remove/clear buttons, then fills the list
    * from the set's existing group.
    */
   private class SelectionControlPanel extends JPanel
   {
      public SelectionControlPanel()
      {
         //Vertical panel
         JPanel p = NeoGui.createVerticalBoxPanel();
         this.add(p);

         _partSurfacesList = new NeoNamedVerticalList(PARTSURFACE_LIST, 0, true, 350, 200);

         JList list = _partSurfacesList.getList();
         // Clicking in the list clears the tree selection and highlights the selected entries in
         // the scene; an empty selection returns without changing the highlights.
         list.addMouseListener(new MouseListener() {
             @Override
             public void mouseClicked(MouseEvent e) {
                 RootProcessNode node = RootProcessNodeManager.getSingleton().getRootProcessNode( _cp.getOperation().getSimulation() );
                 node.getRootObjectView().deselectAll();
                 // Selected values come back as Object and are cast to NamedObject for
                 // highlightPart.
                 Object[] obj = _partSurfacesList.getSelectedValues();
                 if (obj.length == 0)
                     return;
                 java.util.Collection<NamedObject> parts = new ArrayList<NamedObject>();
                 for (Object ob : obj)
                 {
                     parts.add((NamedObject)ob);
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
         p.add(_partSurfacesList);

         //Button panel
         JPanel p1 = NeoGui.createHorizontalBoxPanel();
         // The three icon buttons share the same margins and sit in a horizontal row below the
         // list.
         JButton _addButton = new JButton(new ImageIcon(Utilities.loadImage("star/coremodule/icons/addfaces.gif")));
         _addButton.setToolTipText(ADD_PARTSURFACE_TIP);
         _addButton.setMargin(new Insets(2, 2, 2, 2));

         JButton _removeButton = new JButton(new ImageIcon(Utilities.loadImage("star/coremodule/icons/removefaces.gif")));
         _removeButton.setToolTipText(REMOVE_PARTSURFACE_TIP);
         _removeButton.setMargin(new Insets(2, 2, 2, 2));

         JButton _clearButton = new JButton(new ImageIcon(Utilities.loadImage("star/coremodule/icons/clearfaces.gif")));
         _clearButton.setToolTipText(CLEAR_PARTSURFACES_TIP);
         _clearButton.setMargin(new Insets(2, 2, 2, 2));

         p1.add(_addButton);
         p1.add(NeoGui.relatedHorizontalStrut());
         p1.add(_removeButton);
         p1.add(NeoGui.relatedHorizontalStrut());
         p1.add(_clearButton);
         p1.add(NeoGui.minimumHorizontalStrut());

         //Add spaces and button panel to the main panel
         p.add(NeoGui.unrelatedHorizontalStrut());
         p.add(NeoGui.unrelatedVerticalStrut());
         p.add(p1);

         //Get the currently defined object, which we want to be editing
         PartsOneGroupContactPreventionSelectPartSurfaces.this._finalPartSurfaces = PartsOneGroupContactPreventionSelectPartSurfaces.this._cp.getPartSurfaceGroup();

         //Populate the list box with the currently defined boundaries
         Collection<NamedObject> propWinPartSurfaces = PartsOneGroupContactPreventionSelectPartSurfaces.this._finalPartSurfaces.getNamedObjects();
         // Only PartSurface members of the group are loaded into the list; other object types in
         // the group are skipped.
         for (NamedObject ps : propWinPartSurfaces)
         {
            if (ps instanceof PartSurface)
            {
               PartsOneGroupContactPreventionSelectPartSurfaces.this._partSurfacesList.addItem(ps);
            }
         }

         //add button event handler
         _addButton.addActionListener(new ActionListener()
         {
            @Override
            public void actionPerformed(ActionEvent e)
            {
               // Snapshot of the list used for the duplicate check; additions made in this loop
               // are not part of it.
               Collection allItemsList = _partSurfacesList.getAllItems();

               // The add button takes its input from the current scene highlights, not from the
               // list selection.
               Collection<ClientServerObject> partSurfaces = _scene.getSceneManager().getHighlightManager().getCurrentHighlights();

               for (ClientServerObject ps: partSurfaces)
               {
                   // Three filters apply in order: the object is a PartSurface, it is not already
                   // listed, and it is allowable. For example, highlights {A already listed, B
                   // allowable, C from a part outside the input} add only B.
                   if (ps instanceof PartSurface)
                   {
                       //Check that part surface is not already present in the current list
                       if (!allItemsList.contains(ps))
                       {
                           if (_allowablePSs.contains(ps))
                           {
                               _partSurfacesList.addItem(ps);
                               _dummySelectDisplayer.getParts().addPart((NamedObject) ps);
                               // Adding a surface enables OK.
                               _scene.setWidgetPanelAcceptEnabled(true);
                           }
                       }
                   }
               }
            }
         });

         // remove button event handler
         _removeButton.addActionListener(new ActionListener()
         {
            @Override
            public void actionPerformed(ActionEvent e)
            {
               // Scene highlights, used only when no list entry is selected.
               Collection<ClientServerObject> partSurfaces = _scene.getSceneManager().getHighlightManager().getCurrentHighlights();

               // If no list item is selected then remove all highlighted surfaces
               if (_partSurfacesList.getSelected() == null)
               {
                  // Each highlighted object is removed from both the list and the dummy displayer,
                  // whether or not it was listed.
                  for (ClientServerObject ps : partSurfaces)
                  {
                      _partSurfacesList.removeItem(ps);
                      _dummySelectDisplayer.getParts().removePart((NamedObject) ps);
                  }
               }
               else // Remove only selected items
               {
                   // Only the single entry returned by getSelected is removed; it is read before
                   // removeItem because the removal changes the selection.
                   Collection<ClientServerObject> sources = new ArrayList<ClientServerObject>();
                   sources.add((ClientServerObject)_partSurfacesList.getSelected());
                   _scene.removeHighlightParts(sources);
                   _dummySelectDisplayer.getParts().removePart((NamedObject) _partSurfacesList.getSelected());
                   _partSurfacesList.removeItem(_partSurfacesList.getSelected());
               }
            }
         });

         // Clears the scene highlights, the list and every part of the dummy displayer in one
         // step.
         _clearButton.addActionListener(new ActionListener()
         {
            @Override
            public void actionPerformed(ActionEvent e)
            {
               _scene.clearHighlightParts();
               _partSurfacesList.clear();
               // The dummy displayer's own part collection is passed back in so that all of its
               // parts are removed.
               _dummySelectDisplayer.getParts().removeParts(_dummySelectDisplayer.getParts().getParts());
            }
         });
      }
   }
   
   /**
    * Popup labels; the %s forms receive a single surface name and are used when exactly one object
    * is highlighted.
    */
   @StarField("Add Part Surface (%s)")
   private static final String ADD_PARTSURFACE = Localizer.getField("ADD_PARTSURFACE");
   @StarField("Add Selected Part Surfaces")
   private static final String ADD_SELECTED_PARTSURFACES = Localizer.getField("ADD_SELECTED_PARTSURFACES");
   @StarField("Remove Part Surface (%s)")
   private static final String REMOVE_PARTSURFACE = Localizer.getField("REMOVE_PARTSURFACE");
   @StarField("Remove Selected Part Surfaces")
   private static final String REMOVE_SELECTED_PARTSURFACES = Localizer.getField("REMOVE_SELECTED_PARTSURFACES");
   @StarField("Hide Part Surfaces (%s)")
   private static final String HIDE_PARTSURFACE = Localizer.getField("HIDE_PARTSURFACE");
   @StarField("Hide Selected Part Surfaces")
   private static final String HIDE_SELECTED_PARTSURFACES = Localizer.getField("HIDE_SELECTED_PARTSURFACES");
   /**
    ** Handle mouse interaction with part surfaces ...
    */
   protected class SelectHandler extends AuxiliarySelectHandler
   {
       /**
        * Carries no state; it works on the enclosing panel's scene, list and dummy displayer.
        */
       public SelectHandler()
       {
       }
       
      /**
       *
       * @return the current mouse selection in world co-ordinates
       */
      public double[] getSelectedBounds()
      {
         // Returning null bounds turns off box selection, so only single-cell picks apply.
         return null; //Bound selection not allowed
      }

      /**
       * A left click picks one surface cell and toggles its highlight, a right click opens the
       * add/remove/hide menu, and the method returns true for every button.
       */
      public boolean handleClick(MouseEvent e, DrawableScene ds)
      {
          if (e.getButton() == (MouseEvent.BUTTON1) ) // Left mouse button click on scene
          {
            SelectTool tool = PartsOneGroupContactPreventionSelectPartSurfaces.this._scene.getDrawableScene().getSelectTool();
            NodeTags tags = NodeTags.getInstance();
            Vector<NodeTags.Tag> tag = new Vector<NodeTags.Tag>();
            // The tag limits the pick to two-dimensional topology, so only surface cells can be
            // hit.
            tag.add(tags.Topology.Dimension.Two);
            SelectTool.PickResult pick = tool.pickCell(e.getX(), e.getY(), PartsOneGroupContactPreventionSelectPartSurfaces.this._edgePickTolerance, tag );
            Simulation simulation = PartsOneGroupContactPreventionSelectPartSurfaces.this._cp.getOperation().getSimulation();
            ClientServerObject ent = null;
            if (pick != null)
            {
                ent = pick.getClientServerObject();
            }
            if (ent != null)
            {
               // Holding Ctrl adds the pick to the existing selection instead of replacing it.
               boolean multiselect = false;
               if (e.isControlDown())
               {
                 multiselect = true;
               }
               else
               {
                 multiselect = false;
               }
               // The picked object is cast to Selectable so the simulation's selection observers
               // can be notified.
               Selectable sel = (Selectable) ent;
               ArrayList<ClientServerObject> sources = new ArrayList<ClientServerObject>();
               sources.add(ent);
               // An unhighlighted pick is added (with Ctrl) or replaces the selection (without
               // Ctrl). An already highlighted pick is deselected and unhighlighted whether or not
               // Ctrl is held.
               if (!PartsOneGroupContactPreventionSelectPartSurfaces.this._scene.getSceneManager().getHighlightManager().isPartHighlighted(ent))
               {
                   if (multiselect == true)
                   {
                       // The observer notification keeps the simulation's selection in step with
                       // the scene highlight.
                       simulation.getSelectedObservable().notifyObservers(new Selectable.AddToSelectedNotifier(sel));
                       PartsOneGroupContactPreventionSelectPartSurfaces.this._scene.addHighlightParts(sources);
                   }
                   else
                   {
                       simulation.getSelectedObservable().notifyObservers(new Selectable.SelectedNotifier(sel));
                       PartsOneGroupContactPreventionSelectPartSurfaces.this._scene.highlightParts(sources);
                   }
               }
               else
               {
                   simulation.getSelectedObservable().notifyObservers(new Selectable.DeselectedNotifier(sel));
                   PartsOneGroupContactPreventionSelectPartSurfaces.this._scene.removeHighlightParts(sources);
               }
            }
            else // clear all highlights and current selection
            {
                // A click that hits no surface clears both the tree selection and all scene
                // highlights.
                RootProcessNode node = RootProcessNodeManager.getSingleton().getRootProcessNode( simulation );
                node.getRootObjectView().deselectAll();
                PartsOneGroupContactPreventionSelectPartSurfaces.this._scene.clearHighlightParts();
            }
          }
          else if (e.getButton() == (MouseEvent.BUTTON3) ) //right mouse button
          {
              // If any highlighted object is already in the list, the menu offers removal instead
              // of adding for every highlighted object.
              boolean pickedInList = false;
              JPopupMenu menu = new JPopupMenu();
              Collection<ClientServerObject> partSurfaces = _scene.getSceneManager().getHighlightManager().getCurrentHighlights();
              Collection allItemsList = _partSurfacesList.getAllItems();
              for (ClientServerObject b : partSurfaces)
              {
                  if (allItemsList.contains(b))
                  {
                      pickedInList = true;
                      break;
                  }
              }
              JMenuItem addPartSurface = null, hidePartSurface = null, removePartSurface = null;
              // Each of these three items collects one listener per highlighted object, so a
              // single click acts on all of the highlighted objects.
              JMenuItem addSelectedPartSurface = new JMenuItem(ADD_SELECTED_PARTSURFACES);
              JMenuItem hideSelectedPartSurface = new JMenuItem(HIDE_SELECTED_PARTSURFACES);
              JMenuItem removeSelectedPartSurface = new JMenuItem(REMOVE_SELECTED_PARTSURFACES);
              for (ClientServerObject cso : partSurfaces)
              {
                  if (cso instanceof NamedObject)
                  {
                      NamedObject ps = (NamedObject) cso;
                      // With more than one highlight, listeners go onto the shared items. With
                      // exactly one, items labelled with its name are built; with none, the menu
                      // is shown empty.
                      if (partSurfaces.size() > 1)
                      {
                          hideSelectedPartSurface.addActionListener(new HidePartSurfaceListener(ps));
                          if (pickedInList)
                          {
                              removeSelectedPartSurface.addActionListener(new RemovePartSurfaceListener(ps));
                          }
                          else
                          {
                              addSelectedPartSurface.addActionListener(new AddPartSurfaceListener(ps));
                          }
                      }
                      else
                      {
                          // For a PartSurface the label joins the surface and part names, so
                          // surface "Top" on part "Block" gives "Hide Part Surfaces (Top: Block)".
                          String name = ps instanceof PartSurface ? ps.getPresentationName()+": "+((PartSurface)ps).getPart().getPresentationName() : ps.getPresentationName();
                          hidePartSurface = new JMenuItem(String.format(HIDE_PARTSURFACE, name));
                          hidePartSurface.addActionListener(new HidePartSurfaceListener(ps));
                          menu.add(hidePartSurface);
                          menu.addSeparator();
                          if (pickedInList)
                          {
                              removePartSurface = new JMenuItem(String.format(REMOVE_PARTSURFACE, name));
                              removePartSurface.addActionListener(new RemovePartSurfaceListener(ps));
                              menu.add(removePartSurface);
                          }
                          else
                          {
                              addPartSurface = new JMenuItem(String.format(ADD_PARTSURFACE, name));
                              addPartSurface.addActionListener(new AddPartSurfaceListener(ps));
                              menu.add(addPartSurface);
                          }
                      }
                  }
              }
              // The shared items are added only once, after every highlight has registered its
              // listener.
              if (partSurfaces.size() > 1)
              {
                  menu.add(hideSelectedPartSurface);
                  menu.addSeparator();
                  if (pickedInList)
                  {
                      menu.add(removeSelectedPartSurface);
                  }
                  else
                  {
                      menu.add(addSelectedPartSurface);
                  }
              }
              menu.requestFocus();
              menu.show(e.getComponent(), e.getX(), e.getY());
              // Returning true marks the right click as handled after the menu is shown at the
              // cursor.
              return true;
          }
          // Left clicks and other buttons are also reported as handled.
          return true;
      }
      
      /**
       * Adds one surface from the popup, subject to the same allowable-surface rule as the add
       * button.
       */
      private class AddPartSurfaceListener implements ActionListener
      {
          private NamedObject _partSurface;

          AddPartSurfaceListener(NamedObject b)
          {
              this._partSurface = b;
          }

          @Override
          public void actionPerformed(ActionEvent e)
          {
              // Surfaces outside the input geometry's leaf parts are ignored without any message.
              if (!_allowablePSs.contains(_partSurface))
                  return;
              _partSurfacesList.addItem(_partSurface);
              _dummySelectDisplayer.getParts().addPart(_partSurface);
              _scene.setWidgetPanelAcceptEnabled(true);
         }
      }
      
      /**
       * Removes one surface from the list and from the dummy displayer.
       */
      private class RemovePartSurfaceListener implements ActionListener
      {
          private NamedObject _partSurface;

          RemovePartSurfaceListener(NamedObject b)
          {
              this._partSurface = b;
          }

          @Override
          public void actionPerformed(ActionEvent e)
          {
              _partSurfacesList.removeItem(this._partSurface);
              _dummySelectDisplayer.getParts().removePart(this._partSurface);
          }
      }
      
      /**
       * Hides one object in the scene, drops its highlight and records it so that finish can show
       * it again.
       */
      private class HidePartSurfaceListener implements ActionListener
      {
          private NamedObject _partSurface;

          HidePartSurfaceListener(NamedObject b)
          {
              this._partSurface = b;
          }

          @Override
          public void actionPerformed(ActionEvent e)
          {
              Collection<NamedObject> sources = new ArrayList<NamedObject>();
              sources.add(_partSurface);
              PartsOneGroupContactPreventionSelectPartSurfaces.this._scene.hideParts(sources);
              PartsOneGroupContactPreventionSelectPartSurfaces.this._scene.removeHighlightParts(sources);
              PartsOneGroupContactPreventionSelectPartSurfaces.this._hiddenParts.add(this._partSurface);
          }
      }
   }
}
