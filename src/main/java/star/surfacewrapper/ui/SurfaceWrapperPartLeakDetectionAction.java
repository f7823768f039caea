package star.surfacewrapper.ui;

import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Vector;

import star.base.neo.NamedObject;
import star.base.neo.NeoErrorManager;
import star.base.neo.UserException;
import star.common.GeometryPart;
import star.common.PartSurface;
import star.common.Representation;
import star.coremodule.SimulationProcessObject;
import star.coremodule.actions.CurrentSceneAction;
import star.coremodule.actions.SimulationLockOperation;
import star.locale.Localizer;
import star.locale.annotation.StarAction;
import star.locale.annotation.StarField;
import star.locale.annotation.StarOperation;
import star.meshing.MeshOperationPart;
import star.meshing.PartRepresentation;
import star.meshing.PartSurfaceMeshWidget;
import star.surfacewrapper.SurfaceWrapperAutoMeshOperation;
import star.surfacewrapper.SurfaceWrapperAutoMesher;
import star.vis.EdtUtils;
import star.vis.Scene;
import star.vis.ui.LayoutUtil;

/**
 * Starts wrapper leak detection from an automesh operation. It runs either through a part choice
 * dialog or on all input parts at once.
 */
@StarAction(display = "Run Leak Detection...")
public class SurfaceWrapperPartLeakDetectionAction extends CurrentSceneAction {

  /**
   * Messages shown when a precondition in performAction fails. The action then stops without
   * starting anything.
   */
  @StarField("Leak detection needs at least 1 Part in the Wrapper Auto Mesh Operation.")
  private static final String INVALID_NUMBER_OF_PARTS = Localizer.getField("INVALID_NUMBER_OF_PARTS");

  @StarField("A graphics scene must be open for the leak detector to be run.")
  private static final String NO_SCENE = Localizer.getField("NO_SCENE");

  @StarField("The leak detector can not be run while editing a part.")
  private static final String PART_EDIT_IN_PROGRESS = Localizer.getField("PART_EDIT_IN_PROGRESS");

  @StarField("The leak detector can not be run while the current scene is in layout.")
  private static final String SCENE_IS_IN_LAYOUT = Localizer.getField("SCENE_IS_IN_LAYOUT");

  // the leak detection panel shown in the scene
  PartsLeakDetectionPanel _repairPanel = null;

  /**
   * Disabling is always passed through. Enabling is refused when no operation is in the lookup or
   * when any input part is still unmeshed.
   */
  @Override
  public void setEnabled(boolean enabled) {
    if (!enabled) {
      super.setEnabled(enabled);
    }
    else {
      SurfaceWrapperAutoMeshOperation operation = lookupObject(SurfaceWrapperAutoMeshOperation.class);
      if (operation == null) {
        super.setEnabled(false);
      }
      else {
        super.setEnabled(!hasPartInPreExecuteState(operation));
      }
    }
  }

/**
 * Find out if any part is unmeshed
 * @param op
 * @return
 */
  boolean hasPartInPreExecuteState(SurfaceWrapperAutoMeshOperation op) {
    // Only leaf parts that are MeshOperationParts are checked. Other part types never disable the
    // action.
    Collection<GeometryPart> inputLeafParts = op.getInputGeometryObjects().getLeafParts();
    for (GeometryPart gp : inputLeafParts) {
      if (gp instanceof MeshOperationPart) {
        if (((MeshOperationPart) gp).isPartEmpty()) {
          return true;
        }
      }
    }
    return false;
  }

  /**
   * Start the leak detection operation. The graphics scene thats active
   * must not be in layout or editing parts at the time the leak detector
   * is run.
   */
  @Override
  public void performAction() {

    SurfaceWrapperAutoMeshOperation operation = lookupObject(SurfaceWrapperAutoMeshOperation.class);
    SurfaceWrapperAutoMesher mesher = operation.getSurfaceWrapperAutoMesher();

    // An operation with no input objects is rejected before any scene checks.
    if (mesher.getOperation().getInputGeometryObjects().getChildren().isEmpty()) {
      NeoErrorManager.getSingleton().notify(new UserException(INVALID_NUMBER_OF_PARTS));
      return;
    }

    Scene scene = getCurrentScene();
    if (scene == null) {
      NeoErrorManager.getSingleton().notify(new UserException(NO_SCENE));
      return;
    }
    if (scene.isEditingPart()) {
      NeoErrorManager.getSingleton().notify(new UserException(PART_EDIT_IN_PROGRESS));
      return;
    }
    if (LayoutUtil.isReferencedByLayoutView(scene)) {
      NeoErrorManager.getSingleton().notify(new UserException(SCENE_IS_IN_LAYOUT));
      return;
    }

    // Create a vector for presentation name-based sorting of the input parts.
    Vector<Object> children = (Vector<Object>) mesher.getOperation().getInputGeometryObjects().getChildren();
    Vector<GeometryPart> geometryParts = new Vector<GeometryPart>();
    for (Object obj : children) {
      geometryParts.add((GeometryPart) obj);
    }
    // This sorts parts based on the alphabetical presentation names.
    // Can still get alien sort order "Surface 001, Surface 002 ... Surface 010, Surface 011".
    Collections.sort(geometryParts, new SortByPresentationNameComparator(true));

    // Get the mesh by part option
    if (operation.getMeshPartByPart()) {
      // Show a dialog so that the user can select which parts to run leak detection on
      new StartLeakDetectorDialog(geometryParts, null, getCurrentScene(), mesher).show(getSimulationProcessObject());
    }
    else {
      new StartMultiPartLeakDetectionOperation(getSimulationProcessObject(), mesher, geometryParts).execute();
    }
  }

  /**
   * Compares parts by their presentation names.
   */
  private class SortByPresentationNameComparator implements Comparator<GeometryPart> {

    /** Whether to sort ascending or descending. */
    boolean _ascending = true;

    /**
     * Constructor.
     *
     * @param ascending for sorting
     */
    public SortByPresentationNameComparator(boolean ascending) {
      _ascending = ascending;
    }

    @Override
    public int compare(GeometryPart part1, GeometryPart part2) {
      if (_ascending) {
        return part1.getPresentationName().compareTo(part2.getPresentationName());
      }
      else {
        // Negation flips the order. String.compareTo returns a character or length difference, so
        // negating it cannot overflow.
        return -part1.getPresentationName().compareTo(part2.getPresentationName());
      }
    }
  }

  /**
   * Starts leak detection on all the given parts at once.
   */
  @StarOperation(title = "Leak Detection")
  private class StartMultiPartLeakDetectionOperation extends SimulationLockOperation {

    private SurfaceWrapperAutoMesher _mesher;

    //parts is a vector of all the GeometryParts that are to be leak detected/
    private Vector<GeometryPart> _parts = new Vector<GeometryPart>();

    /**
     * Constructor.
     * @param simDataObj
     * @param mesher
     * @param geometryParts
     */
    public StartMultiPartLeakDetectionOperation(SimulationProcessObject simDataObj,
                                                SurfaceWrapperAutoMesher mesher,
                                                Vector<GeometryPart> geometryParts) {
      super(simDataObj);

      _mesher = mesher;
      _parts = geometryParts;
    }

    @Override
    protected void performAction() {
      // Only one part leak detection session is kept on the mesher, so any running one is ended
      // first.
      if (_mesher.isPartLeakDetectionActive()) {
        _mesher.endPartLeakDetection();
      }

      // The first PartRepresentation in the representation manager's order is used.
      PartRepresentation rep = null;
      for (Representation r : _mesher.getOperation().getSimulation().getRepresentationManager().getObjects()) {
        if (r instanceof PartRepresentation) {
          rep = (PartRepresentation) r;
          break;
        }
      }

      // collect the surfaces currently shaded in the scene
      Vector<PartSurface> sps = getCurrentScene().getShadedPartSurfaceParts();

      // Generic vectors are invariant, so the surfaces are copied into a Vector<NamedObject> for
      // showSurfaces.
      Vector<NamedObject> shadedSurfaces = new Vector<NamedObject>();
      for (PartSurface ps : sps) {
        shadedSurfaces.add(ps);
      }

      // show the part surface widget
      PartSurfaceMeshWidget widget = rep.startSurfaceMeshWidget(getCurrentScene());

      // set up a leak detection widget to report problems, rather than surface mesh repair.
      widget.setActivePartsForLeakDetection(_parts, _mesher);

      // create leak detecting part display and controllers.
      widget.startWrapperLeakDetectionControllers();

      _mesher.beginPartLeakDetection(rep, widget);

      // make leak detection panel
      _repairPanel = new PartsLeakDetectionPanel(_mesher, rep, widget);

      // add shaded surfaces
      _repairPanel.update(getSimulationProcessObject());
      _repairPanel.setScene(getCurrentScene());
      _repairPanel.showSurfaces(shadedSurfaces);

      getCurrentScene().setWidgetPanel(_repairPanel);
      //make sure close button is not hidden by panel
      getCurrentScene().getSceneWidgetControl().setModeToClose();
      // Showing the panel is deferred to the event thread, after setWidgetPanel has given the
      // panel to the scene.
      EdtUtils.invokeLater(new Runnable() {
        @Override
        public void run() {
         getCurrentScene().showWidgetPanel();
        _repairPanel.installLayeredPane(false);
        }
       });
    }
  }
}
