package star.surfacewrapper.ui;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import star.base.neo.CsoKeyProvider;
import star.common.FilterModel;
import star.common.GeometryPart;
import star.common.Representation;
import star.coremodule.actions.SimulationLockOperation;
import star.coremodule.objectselector.SelectorDescriptor;
import star.locale.annotation.StarDialog;
import star.locale.annotation.StarOperation;
import star.meshing.MeshPartDescriptionSource;
import star.meshing.PartRepresentation;
import star.meshing.PartSurfaceMeshWidget;
import star.meshing.ui.StartPartSurfaceMeshRepairDialog;
import star.surfacewrapper.SurfaceWrapperAutoMesher;
import star.vis.EdtUtils;
import star.vis.Scene;

/**
 * Dialog for choosing the part to run wrapper leak detection on.
 */
@StarDialog(title = "Leak Detection Options")
public class StartLeakDetectorDialog extends StartPartSurfaceMeshRepairDialog {
  /**
   * The mesher, scene and parts are kept here because the leak detection operation and the
   * selector read them after construction.
   */
  SurfaceWrapperAutoMesher _mesher = null;
  Scene _scene = null;
  Collection<GeometryPart> _parts = null;

  PartsLeakDetectionPanel _repairPanel = null;

  /**
   * Constructor.
   *
   * @param parts
   * @param description
   * @param scene
   * @param mesher
   */
  public StartLeakDetectorDialog(Collection<GeometryPart> parts,
                                 MeshPartDescriptionSource description,
                                 Scene scene,
                                 SurfaceWrapperAutoMesher mesher) {
    super(parts, description, scene);
    _mesher = mesher;
    _scene = scene;
    _parts = parts;
    // Set after super(...) so the inherited dialog runs in leak detector mode instead of surface
    // mesh repair.
    _leakDetectorMode = true;
  }

  /**
   * The dialog's start step runs leak detection on the parts chosen in the panel, not the
   * inherited repair operation.
   */
  @Override
  public void startRepairOperation() {
    new StartLeakDetectionOperation(getPanel()).execute();
  }

  /**
   * This is the operation that sets up the leak detection widget.
   *
   */
  @StarOperation(title = "Leak Detection")
  private class StartLeakDetectionOperation extends SimulationLockOperation {

    Panel _panel;

    public StartLeakDetectionOperation(Panel content) {
      super(_simDataObj);
      _panel = content;
    }

    @Override
    protected void performAction() {
      // Only one part leak detection session is kept on the mesher, so any running one is ended
      // before a new one begins.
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

      // create a list of the active parts on the dialog box selected parts
      List<GeometryPart> activeParts = new ArrayList<GeometryPart>();
      // Copied so the widget gets a list of the panel's current selection.
      for (GeometryPart part : _panel.getSelectedParts()) {
        activeParts.add(part);
      }

      // show the part surface widget
      PartSurfaceMeshWidget widget = rep.startSurfaceMeshWidget(_scene);

      // set up a leak detection widget to report problems, rather than surface mesh repair.
      widget.setActivePartsForLeakDetection(activeParts, _mesher);

      // create leak detecting part display and controllers.
      widget.startWrapperLeakDetectionControllers();

      // The mesher is told of the session only after the widget has its parts and controllers.
      _mesher.beginPartLeakDetection(rep, widget);

      // make leak detection panel
      _repairPanel = new PartsLeakDetectionPanel(_mesher, rep, widget);

      _repairPanel.update(getSimulationProcessObject());
      _repairPanel.setScene(_scene);

      _scene.setWidgetPanel(_repairPanel);
      //make sure close button is not hidden by panel
      _scene.getSceneWidgetControl().setModeToClose();
      // Modes matching none of the three constants leave the display controller's face visibility
      // unchanged.
      if (_panel.getVisibleFacesMode().equals(StartPartSurfaceMeshRepairDialog.ALL_FACES)) {
        widget.getDisplayController().showAllFaces();
      }
      else if (_panel.getVisibleFacesMode().equals(StartPartSurfaceMeshRepairDialog.VISIBLE_FACES)) {
        // Shows only the part surfaces currently shaded in the scene.
        widget.getDisplayController().showPartSurfaceFaces(_scene.getShadedPartSurfaceParts());
      }
      else if (_panel.getVisibleFacesMode().equals(StartPartSurfaceMeshRepairDialog.NO_FACES)) {
        widget.getDisplayController().hideAllFaces();
      }

      // Showing the panel and installing its layered pane is deferred to the event thread, after
      // setWidgetPanel has handed the panel to the scene.
      EdtUtils.invokeLater(new Runnable() {
        @Override
        public void run() {
          _scene.showWidgetPanel();
          _repairPanel.installLayeredPane(false);
        }
      });
    }
  }

  /**
   * The selector lists only leaf parts of geometry object groups.
   */
  @Override
  public FilterModel getFilterModel() {
    return FilterModel.GeometryObjectGroupLeafPartsFilterModel;
  }

  @Override
  protected boolean showDescriptionComboBox() {
    // The action opens this dialog with a null description, so there is nothing to choose.
    return false;
  }

  /**
   * Set up a selector for the wrapper leak detection operation.
   * Only allow the selector to show a single part in the selector dialog, even if several
   * are shown.
   * @return
   */
  @Override
  protected SelectorDescriptor getSelectorDescriptor() {
    // An empty collection is left as it is. Otherwise the collection given to the constructor is
    // itself cut to its first element. For the action's name-sorted vector, that is the
    // alphabetically first part.
    if (!_parts.isEmpty()) {
      GeometryPart part = _parts.iterator().next();
      _parts.clear();
      _parts.add(part);
    }

    // Selection is limited to the operation's input geometry objects, and multiSelect(false)
    // allows one part at a time.
    return new SelectorDescriptor.Builder(_simDataObj.getSimulation(),
                                          getFilterModel()).selected(_parts).
        context(new CsoKeyProvider[]{_mesher.getOperation().
          getInputGeometryObjects()}).multiSelect(false).build();
  }

}
