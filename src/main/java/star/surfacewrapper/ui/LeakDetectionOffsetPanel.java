/*
 * Offset-faces tool page of the leak detection workflow, driven by the enter and leave calls of
 * the sub-panel contract. On entry it shows itself, turns the scene mesh on, records the scene
 * transparency and then makes the scene opaque, and enables repair mode. On leaving it hides
 * itself, restores the recorded transparency and disables repair mode.
 */
package star.surfacewrapper.ui;

import star.locale.Localizer;
import star.locale.annotation.StarField;
import star.meshing.SurfaceMeshWidgetBase;
import star.meshing.ui.SurfaceMeshWidgetOffsetToolPanel;
import star.meshing.ui.SurfaceMeshWidgetPanel;
import star.vis.Scene;

/**
 * Subtype of the SurfaceMeshWidgetOffsetToolPanel, used for offsetting faces
 * in the LeakDetection workflow.
 */
public class LeakDetectionOffsetPanel extends SurfaceMeshWidgetOffsetToolPanel
  implements LeakDetectionPanel.SubPanel 
{
  @StarField("Offset Faces")
  private static final String OPTION_LABEL = Localizer.getField("OPTION_LABEL");

  private SurfaceMeshWidgetBase _widget = null;
  /**
   * Guards enter and leave so that repeated calls do nothing. Without it, a second enter would
   * record the opaque state this panel has just set as the transparency to restore.
   */
  private boolean _active = false;
  private boolean _widgetWasTransparent;

  SurfaceMeshWidgetPanel _parentPanel;

  public LeakDetectionOffsetPanel(SurfaceMeshWidgetPanel panel) {
    super(panel);
    _parentPanel = panel;
    this._widget = panel.getWidget();
  }

  @Override
  public String getOptionName() {
    return OPTION_LABEL;
  }

  @Override
  public void enter() {
    if (!_active) {
      setVisible(true);
      _active = true;
      _parentPanel.getScene().setMeshOverrideMode(Scene.MESH_ON);
      _widgetWasTransparent = _parentPanel.getScene().isTransparent();
      _parentPanel.getScene().makeTransparent(false, true);
      enableRepairMode();
    }
  }

  @Override
  public void leave() {
    if (_active) {
      setVisible(false);
      _active = false;
      _parentPanel.getScene().makeTransparent(_widgetWasTransparent, true);
      disableRepairMode();
    }
  }

  @Override
  public String toString() {
    return getOptionName();
  }
}
