/*
 * Abstract surface-repair panel that hosts the leak detection workflow as three tabs around a leak
 * detector supplied by a subclass. Setting a scene saves its transparency, its mesh-override state
 * and the diagnostics options, switches all checks off, makes the scene transparent and builds the
 * tabs. Closing restores that state, removes the status observer and raises a flag that detection
 * operations and the observer check. The inner observer turns leak detector status changes into
 * enabled or disabled buttons in the actions pane of the locate points tab.
 */
package star.surfacewrapper.ui;

import java.awt.BorderLayout;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.JTabbedPane;

import star.base.neo.ClientServerObject;
import star.base.neo.NamedObject;
import star.common.Boundary;
import star.common.PartSurface;
import star.meshing.SurfaceMeshWidgetBase;
import star.meshing.SurfaceMeshWidgetDiagnosticsController;
import star.meshing.ui.SpecifySurfaceSelectorBase;
import star.meshing.ui.SurfaceMeshRepairPanel;
import star.meshing.ui.SurfaceMeshRepairTabPanelBase;
import star.meshing.ui.SurfaceMeshWidgetDisplayPanel;
import star.meshing.ui.SurfaceMeshWidgetPane;
import star.meshing.ui.SurfaceMeshWidgetSelectPanel;
import star.meshing.ui.SurfaceMeshWidgetSurfaceCurveEditPanelBase;
import star.surfacewrapper.LeakDetector;
import star.surfacewrapper.LeakDetectorPoint;
import star.surfacewrapper.LeakPath;
import star.surfacewrapper.LeakPathGroup;
import star.vis.Scene;

/**
 * The LeakDetectionPanel contains all of the panels associated with the Leak
 * Detection workflow.
 *
 */
public abstract class LeakDetectionPanel extends SurfaceMeshRepairPanel {

  /**
   * Contract for tool pages that can be entered and left, such as the offset panel. toString is
   * declared again so that each page supplies its own label; the offset panel returns
   * getOptionName for it.
   */
  public interface SubPanel {

    public void enter();

    public void leave();

    @Override
    public String toString();

    public String getOptionName();
  }

  /**
   * Scene state captured in setScene and restored in onClose.
   */
  private boolean _wasSceneTransparent;
  private boolean _wasSceneMeshOverrideOn;
  private boolean _wasSceneMeshOverrideOff;

  /**
   * Set in onClose and never cleared. After that, the observer ignores updates and detection
   * operations skip their steps.
   */
  private boolean _closeOccurred = false;

  /**
   * When the status of the leak detector is changed do the following.
   */
  public class LeakDetectorStatusChangedObserver
          extends LeakDetector.StatusChangedObserver {

    /**
     * The first two arguments set the template and path buttons directly. The face selection
     * button is first disabled, then enabled only if the detector's path group holds a non-empty
     * path for at least one target point. For example, with two target points whose paths are null
     * and non-empty, the loop skips the first point, enables the button on the second and stops.
     */
    @Override
    public void update(boolean canRecomputePaths,
            boolean canRecomputeTemplateAndPaths) {
      // After close the observer has been removed and the scene restored, so a late notification
      // must leave the buttons alone.
      if (_closeOccurred) {
        return;
      }
      getLocatePointsTabPanel().getLeakDetectionActionsPane().
              getRecomputeTemplateButton().getAction().
              setEnabled(canRecomputeTemplateAndPaths);

      getLocatePointsTabPanel().getLeakDetectionActionsPane().
              getRecomputePathButton().getAction().
              setEnabled(canRecomputePaths);

      // To start with, none of the leak paths exist currently, so assume:
      getLocatePointsTabPanel().getLeakDetectionActionsPane().
              getSelectFacesButton().getAction().setEnabled(false);
      // If a leak path exists then enable select faces button
      for (LeakDetectorPoint p : getLeakDetector().getTargetPoints()) {
        // The group is fetched again for each point. When it is null every iteration continues, so
        // the button stays disabled.
        LeakPathGroup leakPathGroup = getLeakDetector().getLeakPaths();
        if (leakPathGroup == null) {
          continue;
        }
        LeakPath leakPath = leakPathGroup.getPath(p);
        if (leakPath == null || leakPath.getPath().isEmpty()) {
          continue;
        }
        // A path exists, therefore face selection should be enabled.
        getLocatePointsTabPanel().getLeakDetectionActionsPane().
                getSelectFacesButton().getAction().setEnabled(true);
        break;
      }
    }
  }

  /**
   * A single instance, so the object added in makeLeakPanel is the same one removed in onClose.
   */
  private LeakDetectorStatusChangedObserver _leakStatusChangedObserver = new LeakDetectorStatusChangedObserver();

  protected SurfaceMeshWidgetSurfaceCurveEditPanelBase _boundaryEditPanel
          = null;

  // Specific tab panels for Leak Detection
  private LocatePointsTabPanel _locatePointsTabPanel = null;
  private RepairSurfaceTabPanel _repairSurfaceTabPanel = null;
  private LeakOrganizeTabPanel _leakOrganizeTabPanel = null;

  public LeakDetectionPanel(SurfaceMeshWidgetBase widget) {
    super(widget, false);
    _closeOccurred = false;
  }

  public boolean getCloseOccurred() {
    return _closeOccurred;
  }

  public Vector<NamedObject> getShadedSurfaceParts() {
    return null;
  }

  public SurfaceMeshWidgetSurfaceCurveEditPanelBase getEditPane() {
    return _boundaryEditPanel;
  }

  @Override
  public void setScene(Scene s) {
    super.setScene(s);
    // With no scene, no state is saved and the tabs are not built.
    if (_scene == null) {
      return;
    }

    // This code saves the state of the scene before we start leak
    // detection, so the original state can be restored when leak
    // detection is closed.
    _wasSceneTransparent = _scene.isTransparent();
    _wasSceneMeshOverrideOn = _scene.isMeshOn();
    _wasSceneMeshOverrideOff = _scene.isMeshOff();

    // Disable all the checks by default.
    SurfaceMeshWidgetDiagnosticsController diag
            = getWidget().getDiagnosticsController();
    // The options must be saved before they are changed below, so that onClose can bring back the
    // user's checks with restoreOptions.
    diag.saveOptions();
    diag.setCheckAll(false);
    diag.setMergeProblemAreas(false);

    // Set the scene transparent.
    _scene.makeTransparent(true, true);

    // The tabs are built only here, so the tab getters and addToOrganizeTabPanel work only after a
    // non-null scene has been set.
    makeLeakPanel();
    setAuxPanel(_undoRedoPanel);

    _scene.updatePipeline();
  }

  public void showSurfaces(Vector<NamedObject> shadedSurfaces) {
    if (_scene == null) {
      return;
    }
    // Mode 1 treats every element as a Boundary and any other mode treats every element as a
    // PartSurface. Each element is cast, so an element of the other type throws
    // ClassCastException.
    if (getMode() == 1) {
      Vector<Boundary> tempShadedSurfaces = new Vector<Boundary>();
      for (NamedObject obj : shadedSurfaces) {
        tempShadedSurfaces.add((Boundary) obj);
      }
      this.getWidget().getDisplayController().showBoundaryFaces(
              tempShadedSurfaces);
    } else {
      Vector<PartSurface> tempShadedSurfaces = new Vector<PartSurface>();
      for (NamedObject obj : shadedSurfaces) {
        tempShadedSurfaces.add((PartSurface) obj);
      }
      this.getWidget().getDisplayController().showPartSurfaceFaces(
              tempShadedSurfaces);
    }
  }

  /**
   * @return the LeakDetector object.
   */
  abstract public LeakDetector getLeakDetector();

  public SpecifySurfaceSelectorBase getSurfaceSelector() {
    return null;
  }

  public void endLeakDetection() {
  }

  public void createPartSurfaceEditPanel() {

  }

  public LocatePointsTabPanel getLocatePointsTabPanel() {
    return _locatePointsTabPanel;
  }

  public RepairSurfaceTabPanel getRepairSurfaceTabPanel() {
    return _repairSurfaceTabPanel;
  }

  public LeakOrganizeTabPanel getLeakOrganizeTabPanel() {
    return _leakOrganizeTabPanel;
  }

  /**
   * The pane is added both to the organize tab's container and to the tool pane list, then the tab
   * is laid out again.
   */
  public void addToOrganizeTabPanel(SurfaceMeshWidgetPane pane) {
    this._leakOrganizeTabPanel.getDNDTaskPaneContainer().addTaskPane(pane);
    _toolPanes.add(pane);
    _leakOrganizeTabPanel.revalidate();
  }

  /**
   * The order here fixes the tab indices: locate points is 0, repair surface is 1 and organize is
   * 2.
   */
  public Vector<SurfaceMeshRepairTabPanelBase> createTabPanels() {
    Vector<SurfaceMeshRepairTabPanelBase> tabPanels
            = new Vector<SurfaceMeshRepairTabPanelBase>();

    _locatePointsTabPanel = new LocatePointsTabPanel(this);
    tabPanels.add(_locatePointsTabPanel);

    _repairSurfaceTabPanel = new RepairSurfaceTabPanel(this);
    tabPanels.add(_repairSurfaceTabPanel);

    _leakOrganizeTabPanel = new LeakOrganizeTabPanel(this);
    tabPanels.add(_leakOrganizeTabPanel);

    return tabPanels;
  }

  /**
   * Starts a fresh tool pane list that holds only the selection panel; the display panel is
   * created but kept out of that list.
   */
  public void makePanel() {
    _toolPanes = new Vector<SurfaceMeshWidgetPane>();

    _selectionPanel = new SurfaceMeshWidgetSelectPanel(this);
    _toolPanes.add(_selectionPanel);

    _displayPanel = new SurfaceMeshWidgetDisplayPanel(this);
  }

  public void makeLeakPanel() {
    LeakDetector ld = getLeakDetector();
    // Matches the deleteObserver call in onClose.
    ld.getStatusChangedObservable().addObserver(_leakStatusChangedObserver);

    _undoRedoPanel = createUndoRedoPanel();

    this.setLayout(new BorderLayout());
    _baseTabPane = new JTabbedPane();
    _baseTabPane.setTabPlacement(JTabbedPane.TOP);
    _baseTabPane.setBorder(BorderFactory.createEmptyBorder(0, 0, 0, 0));
    _baseTabPane.addChangeListener(new TabChangeListener(this));

    _tabPanels = createTabPanels();

    int index = 0;
    for (SurfaceMeshRepairTabPanelBase tabPanel : _tabPanels) {
      // The returned panes are discarded, so each tab panel is asked for its panes before any tab
      // is added to the tab pane.
      tabPanel.getTabPanes();
    }

    for (SurfaceMeshRepairTabPanelBase panel : _tabPanels) {
      // The index goes up with each tab, so the mnemonic and tooltip land on the tab just added.
      _baseTabPane.addTab(panel.getName(), panel.getIcon(), panel);
      _baseTabPane.
              setMnemonicAt(index, panel.getMnemonic());
      _baseTabPane.setToolTipTextAt(index++, panel.getToolTipText());
    }
    createPartSurfaceEditPanel();

    this.add(_baseTabPane);
  }

  public void makeCurrent(ClientServerObject obj) {
    _boundaryEditPanel.setSelectedItem(obj);
  }

  @Override
  public void updateAfterSelectionChange(
          int numSelectedFaces, int numSelectedEdges, int numSelectedVertices) {
    super.updateAfterSelectionChange(numSelectedFaces, numSelectedEdges,
            numSelectedVertices);
  }

  public void onApply() {
  }

  @Override
  public void onClose() {
    _closeOccurred = true;

    // Restore the diagnostics options saved when the scene was set.
    getWidget().getDiagnosticsController().restoreOptions();

    // The scene is made opaque again only if it was opaque at the start. A scene that was already
    // transparent stays transparent, as setScene left it.
    if (!_wasSceneTransparent) {
      _scene.makeTransparent(false);
    }

    // Only exactly one saved flag restores MESH_ON or MESH_OFF. If both flags are true, or both
    // are false, the mode falls back to MESH_DEFAULT.
    if (_wasSceneMeshOverrideOn && !_wasSceneMeshOverrideOff) {
      _scene.setMeshOverrideMode(Scene.MESH_ON);
    } else if (!_wasSceneMeshOverrideOn && _wasSceneMeshOverrideOff) {
      _scene.setMeshOverrideMode(Scene.MESH_OFF);
    } else {
      _scene.setMeshOverrideMode(Scene.MESH_DEFAULT);
    }
    // After removal, further status changes no longer reach the actions pane buttons.
    getLeakDetector().getStatusChangedObservable().deleteObserver(
            _leakStatusChangedObserver);

    // Hook for subclasses; it runs before the superclass closes the panel.
    endLeakDetection();

    // Forward onClose call to the superclass.
    super.onClose();
  }
}
