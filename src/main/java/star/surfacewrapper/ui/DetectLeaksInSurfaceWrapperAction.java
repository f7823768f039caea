/*
 * Context action that starts wrapper leak detection in the current scene. performAction checks, in
 * order, that the model's continuum has exactly one region, that an initial surface rep exists,
 * that a scene is open, that no part is being edited and that the scene is not referenced by a
 * layout view; the first failed check is reported as a user error and stops the action. When all
 * pass, StartLeakDetectionOperation starts a surface mesh widget, begins detection on the model
 * and hands the scene a RegionLeakDetectionPanel kept in _repairPanel.
 */
package star.surfacewrapper.ui;

import java.util.Vector;

import star.base.neo.NamedObject;
import star.base.neo.NeoErrorManager;
import star.base.neo.UserException;
import star.common.Boundary;
import star.coremodule.SimulationProcessObject;
import star.coremodule.actions.CurrentSceneAction;
import star.coremodule.actions.SimulationLockOperation;
import star.locale.Localizer;
import star.locale.annotation.StarAction;
import star.locale.annotation.StarField;
import star.locale.annotation.StarOperation;
import star.meshing.SurfaceMeshWidget;
import star.meshing.SurfaceRep;
import star.surfacewrapper.SurfaceWrapperMeshingModel;
import star.vis.EdtUtils;
import star.vis.Scene;
import star.vis.ui.LayoutUtil;

@StarAction(display = "Run Leak Detection...")
public class DetectLeaksInSurfaceWrapperAction extends CurrentSceneAction
{

  @StarField("Leak detection can only be applied to a single region at a time.")
  private static final String INVALID_NUMBER_OF_REGIONS = Localizer
      .getField("INVALID_NUMBER_OF_REGIONS");

  @StarField("An initial surface mesh must exist for the leak detector to be run.")
  private static final String NO_SURFACE_MESH = Localizer
      .getField("NO_SURFACE_MESH");

  @StarField("A graphics scene must be open for the leak detector to be run.")
  private static final String NO_SCENE = Localizer.getField("NO_SCENE");

  @StarField("The leak detector can not be run while editing a part.")
  private static final String PART_EDIT_IN_PROGRESS = Localizer
      .getField("PART_EDIT_IN_PROGRESS");

  @StarField("The leak detector can not be run while the current scene is in layout.")
  private static final String SCENE_IS_IN_LAYOUT = Localizer
      .getField("SCENE_IS_IN_LAYOUT");

  /**
   * Panel from the latest run; each new start replaces it.
   */
  private RegionLeakDetectionPanel _repairPanel = null;

  @Override
  public void performAction()
  {
    final SurfaceWrapperMeshingModel model = lookupObject(
        SurfaceWrapperMeshingModel.class);

    int numRegions = model.getContinuum().getRegions().size();
    // Zero regions fail this check as well as two or more.
    if (numRegions != 1)
    {
      NeoErrorManager.getSingleton()
          .notify(new UserException(INVALID_NUMBER_OF_REGIONS));

      return;
    }

    SurfaceRep rep = model.getModelManager().getSimulation()
        .getRepresentationManager().hasInitialSurfaceRep();
    if (rep == null)
    {
      NeoErrorManager.getSingleton().notify(new UserException(NO_SURFACE_MESH));

      return;
    }

    Scene scene = this.getCurrentScene();
    if (scene == null)
    {
      NeoErrorManager.getSingleton().notify(new UserException(NO_SCENE));

      return;
    }

    if (scene.isEditingPart())
    {
      NeoErrorManager.getSingleton()
          .notify(new UserException(PART_EDIT_IN_PROGRESS));

      return;
    }

    if (LayoutUtil.isReferencedByLayoutView(scene))
    {
      NeoErrorManager.getSingleton()
          .notify(new UserException(SCENE_IS_IN_LAYOUT));

      return;
    }

    new StartLeakDetectionOperation(this.getSimulationProcessObject(), model)
        .execute();
  }

  @StarOperation(title = "Surface Repair")
  private class StartLeakDetectionOperation extends SimulationLockOperation
  {
    SurfaceWrapperMeshingModel _model;
    /**
     * Captured when the operation is constructed, right after performAction's checks, and used for
     * the whole run.
     */
    Scene _scene = DetectLeaksInSurfaceWrapperAction.this.getCurrentScene();

    public StartLeakDetectionOperation(SimulationProcessObject simDataObj,
        SurfaceWrapperMeshingModel model)
    {
      super(simDataObj);

      this._model = model;

    }

    @Override
    protected void performAction()
    {
      // An already active leak detection session is ended before a new one begins.
      if (this._model.isLeakDetectionActive())
        this._model.endLeakDetection();
      // Assume this exists
      SurfaceRep rep = this._model.getModelManager().getSimulation()
          .getRepresentationManager().hasInitialSurfaceRep();
      // Boundaries shaded in the scene at start are copied into a NamedObject vector and later
      // passed to showSurfaces.
      Vector<Boundary> shadedBoundaries = _scene.getShadedBoundaryParts();

      Vector<NamedObject> shadedSurfaces = new Vector<NamedObject>();
      for (Boundary b : shadedBoundaries)
      {
        shadedSurfaces.add(b);
      }

      // Steps run in order: the widget is started on the scene, its active regions set to the
      // continuum's regions, its controllers started, and the model given the rep and widget
      // before the panel that uses them is built.
      SurfaceMeshWidget widget = rep.startSurfaceMeshWidget(_scene);

      // Set ActiveRegions
      widget.setActiveRegions(this._model.getContinuum().getRegions());
      widget.startWrapperLeakDetectionControllers();
      this._model.beginLeakDetection(rep, widget);

      DetectLeaksInSurfaceWrapperAction.this._repairPanel = new RegionLeakDetectionPanel(
          this._model, rep, widget);
      DetectLeaksInSurfaceWrapperAction.this._repairPanel
          .update(this.getSimulationProcessObject());
      DetectLeaksInSurfaceWrapperAction.this._repairPanel.setScene(_scene);
      DetectLeaksInSurfaceWrapperAction.this._repairPanel
          .showSurfaces(shadedSurfaces);
      // The panel is attached and the widget control put in close mode here; showing the panel and
      // installing its layered pane are deferred through EdtUtils.invokeLater below.
      _scene.setWidgetPanel(DetectLeaksInSurfaceWrapperAction.this._repairPanel);
      _scene.getSceneWidgetControl().setModeToClose();

      EdtUtils.invokeLater(new Runnable()
      {

        @Override
        public void run()
        {
          StartLeakDetectionOperation.this._scene.showWidgetPanel();
          DetectLeaksInSurfaceWrapperAction.this._repairPanel
              .installLayeredPane(false);
        }

      });
    }
  }

}
