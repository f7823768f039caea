/*
 * Builds a pane of three stacked buttons that drive the leak detector owned by the enclosing leak
 * detection panel: rebuild template and paths, recompute paths only, and select faces near a leak
 * path. Detection and face selection each run inside a lock operation on the simulation process
 * object. Only the template button starts enabled; the leak detection panel's status observer
 * later toggles all three through the getters here. The face selection radius lives in a field of
 * this pane, which the options dialog writes on OK and the selection operation reads.
 */
package star.surfacewrapper.ui;

import java.awt.Component;
import java.awt.GridLayout;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;

import javax.swing.Box;
import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;

import star.base.neo.NeoGui;
import star.common.Dimensions;
import star.common.DoubleWithUnits;
import star.common.Units;
import star.common.ui.DoubleWithUnitsField;
import star.coremodule.SimulationProcessObject;
import star.coremodule.actions.SimulationLockOperation;
import star.coremodule.ui.OkCancelDialog;
import star.locale.Localizer;
import star.locale.annotation.StarDialog;
import star.locale.annotation.StarField;
import star.locale.annotation.StarOperation;
import star.meshing.ManualRepairLockOperation;
import star.meshing.ui.BasicAction;
import star.meshing.ui.SurfaceMeshWidgetPane;

/**
 * The Leak Detection Actions Panel contains the buttons that are used to perform
 * actions.
 *
 */
public class LeakDetectionActionsPanel extends SurfaceMeshWidgetPane {

  /**
   * Each label is looked up by key through Localizer, and the annotation carries the matching
   * English text.
   */
  @StarField("Leak Detection Actions")
  private static final String LEAK_ACTIONS = Localizer.getField("LEAK_ACTIONS");
  @StarField("Recompute Template and Paths")
  private static final String RECOMPUTE_TEMPLATE_AND_PATHS_BUTTON = Localizer.getField("RECOMPUTE_TEMPLATE_AND_PATHS_BUTTON");
  @StarField("Recompute the wrapper template and leak paths")
  private static final String RECOMPUTE_TEMPLATE_TIP = Localizer.getField("RECOMPUTE_TEMPLATE_TIP");
  @StarField("Recompute Paths")
  private static final String RECOMPUTE_PATHS_BUTTON = Localizer.getField("RECOMPUTE_PATHS_BUTTON");
  @StarField("Recompute the leak path only")
  private static final String RECOMPUTE_PATHS_TIP = Localizer.getField("RECOMPUTE_PATHS_TIP");
  @StarField("Select Faces Close to Leak Path")
  public final static String LEAKPATH_SELECT_BUTTON = Localizer.getField("LEAKPATH_SELECT_BUTTON");
  @StarField("Select the faces in radial proximity to the leak path")
  public final static String LEAKPATH_SELECT_TIP = Localizer.getField("LEAKPATH_SELECT_TIP");
  @StarField ("Radius")
  public static final String RADIUS = Localizer.getField("RADIUS");
  @StarField ("Recompute Template")
  public static final String RECOMPUTE = Localizer.getField("RECOMPUTE");
  @StarField ("Recompute template and paths?")
  public static final String ARE_YOU_SURE = Localizer.getField("ARE_YOU_SURE");

  /**
   * A fixed key returned by getPersistenceKey, kept apart from the localized title so that it does
   * not change with the locale.
   */
  private static final String DND_KEY = "LeakDetectionActionsPanel";

  private LeakDetectionPanel _leakPanel = null;
  private JButton _recomputeTemplateAndPathButton = null;
  private JButton _recomputePathButton = null;
  private JButton _selectFacesCloseToPathButton = null;
  /**
   * The last radius chosen in the face selection dialog. It is null until the dialog first opens,
   * when it is seeded with 1.0 in the preferred length units, and then it carries over to later
   * openings of the dialog from this pane.
   */
  private DoubleWithUnits _selectRadius = null;

  public LeakDetectionActionsPanel(LeakDetectionPanel panel) {
    super(panel, LEAK_ACTIONS);
    _leakPanel = panel;
    makePanel();
  }

  public JButton getRecomputeTemplateButton() {
    return _recomputeTemplateAndPathButton;
  }

  public JButton getRecomputePathButton() {
    return _recomputePathButton;
  }

  public JButton getSelectFacesButton() {
    return _selectFacesCloseToPathButton;
  }

  /**
   * Text is set after setAction so the localized label replaces any text the action supplies. Only
   * the template button starts enabled; the other two wait for the status observer to report that
   * paths exist or can be computed.
   */
  private final void makePanel() {
    _recomputeTemplateAndPathButton = new JButton();
    RecomputeTemplateAction templateAction = new RecomputeTemplateAction();
    _recomputeTemplateAndPathButton.setAction(templateAction);
    _recomputeTemplateAndPathButton.setText(RECOMPUTE_TEMPLATE_AND_PATHS_BUTTON);
    _recomputeTemplateAndPathButton.getAction().setEnabled(true);

    _recomputePathButton = new JButton();
    RecomputePathAction pathAction = new RecomputePathAction();
    _recomputePathButton.setAction(pathAction);
    _recomputePathButton.setText(RECOMPUTE_PATHS_BUTTON);
    _recomputePathButton.getAction().setEnabled(false);

    _selectFacesCloseToPathButton = new JButton();
    SelectFacesAction selectAction = new SelectFacesAction();
    _selectFacesCloseToPathButton.setAction(selectAction);
    _selectFacesCloseToPathButton.setText(LEAKPATH_SELECT_BUTTON);
    _selectFacesCloseToPathButton.getAction().setEnabled(false);

    // Three rows, one column and a 6-pixel vertical gap give all three buttons the same width. The
    // glue on both sides of p2 centers that column horizontally.
    JPanel p = new JPanel(new GridLayout(3, 1, 0, 6));
    p.add(_recomputeTemplateAndPathButton);
    p.add(_recomputePathButton);
    p.add(_selectFacesCloseToPathButton);

    JPanel p2 = NeoGui.createHorizontalBoxPanel();
    p2.add(Box.createHorizontalGlue());
    p2.add(p);
    p2.add(Box.createHorizontalGlue());
    add(p2);
  }

  public String getPersistenceKey() {
    return DND_KEY;
  }

  public String getOptionName() {
    return LEAK_ACTIONS;
  }

  /**
   * Rebuilds both the template and the leak paths, but only after a yes/no confirmation. It also
   * registers a key binding on M.
   */
  private class RecomputeTemplateAction extends BasicAction {

    public RecomputeTemplateAction() {
      super(RECOMPUTE_TEMPLATE_TIP, _leakPanel);
      addKeyBinding(KeyEvent.VK_M, 0, true);
    }

    public void actionPerformedSpecific(ActionEvent e) {
      // A null parent makes the dialog use a default frame. Choosing No or closing the dialog
      // returns something other than YES_OPTION, so no detection runs.
      int ok = JOptionPane.showConfirmDialog(null, ARE_YOU_SURE, RECOMPUTE,
              JOptionPane.YES_NO_OPTION);
      if (ok == JOptionPane.YES_OPTION) {
        new DetectLeakOperation(getSimulationProcessObject(), true).execute();
      }
    }
  }

  private class RecomputePathAction extends BasicAction {

    public RecomputePathAction() {
      super(RECOMPUTE_PATHS_TIP, _leakPanel);
      this.addKeyBinding(KeyEvent.VK_A, 0, true);
    }

    /**
     * Passes false, so detection runs without rebuilding the template and without asking for
     * confirmation.
     */
    public void actionPerformedSpecific(ActionEvent e) {
      new DetectLeakOperation(getSimulationProcessObject(), false)
              .execute();
    }
  }

  private class SelectFacesAction extends BasicAction {

    public SelectFacesAction() {
      super(LEAKPATH_SELECT_TIP, _leakPanel);
      this.addKeyBinding(KeyEvent.VK_E, 0, true);
    }

    public void actionPerformedSpecific(ActionEvent e) {
      // A new dialog is built on each press, so its options panel is rebuilt from the shared
      // radius field rather than reused from the last opening.
      new SelectFacesCloseToPathDialog().show(getSimulationProcessObject());
    }
  }

  // Locks the simulation and runs leak detection.
  @StarOperation(title = "Detect Leaks")
  private class DetectLeakOperation extends ManualRepairLockOperation {

    /**
     * When true, detectLeaks is asked to rebuild the template as well; the flag is passed to it
     * unchanged.
     */
    private boolean _rebuildTemplate;

    public DetectLeakOperation(SimulationProcessObject simDataObj,
            boolean rebuildTemplate) {
      super(simDataObj, _leakPanel);
      _rebuildTemplate = rebuildTemplate;
    }

    /**
     * The close flag is checked before each step. If the leak detection panel has been closed,
     * detection is skipped; if the close comes during detection, the leaks are not displayed in a
     * scene that onClose has already restored.
     */
    protected void performAction() {
      if (!_leakPanel.getCloseOccurred()) {
        _leakPanel.getLeakDetector().detectLeaks(_rebuildTemplate);
      }
      if (!_leakPanel.getCloseOccurred()) {
        _leakPanel.getLeakDetector().displayLeaks();
      }
    }
  }

  @StarDialog(title = "Select Faces Close To Path Dialog")
  private class SelectFacesCloseToPathDialog extends OkCancelDialog {

    /**
     * Created on the first getContent call and reused after that. onOk reads the radius from it,
     * so it relies on getContent having run first.
     */
    OptionsPanel _optionsPanel = null;

    public SelectFacesCloseToPathDialog() {
    }

    @Override
    protected Component getContent(SimulationProcessObject simDataObj) {
      if (_optionsPanel == null) {
        _optionsPanel = new OptionsPanel(simDataObj);
      }
      return _optionsPanel;
    }

    /**
     * Stores the entered radius in the pane's shared field before starting the operation, which
     * reads that field inside its lock.
     */
    public void onOk() {
      _selectRadius = _optionsPanel.getRadius();
      new SelectFacesCloseToPathOperation(getSimulationProcessObject())
              .execute();
    }

    private class OptionsPanel extends JPanel {

      private DoubleWithUnitsField _radiusField;
      private JLabel _radiusLabel;

      public OptionsPanel(SimulationProcessObject spo) {
        // On the first opening the radius is seeded as 1.0 in the simulation's preferred units for
        // a dimension with a length exponent of 1, so the value is a length.
        if (_selectRadius == null) {
          Dimensions dims = new Dimensions();
          dims.setLength(1);
          Units units = getWidget().getSimulation().getUnitsManager()
                  .getPreferredUnits(dims.getDimensions());
          _selectRadius = new DoubleWithUnits(1.0, units);
        }
        // The field starts from the last chosen radius, shown in the units it was entered in.
        _radiusField = new DoubleWithUnitsField(_selectRadius.getRawValue(),
                _selectRadius.getUnits());
        _radiusLabel = new JLabel(RADIUS);
        JPanel p1 = NeoGui.createHorizontalBoxPanel();
        p1.add(_radiusLabel);
        p1.add(NeoGui.relatedHorizontalStrut());
        p1.add(_radiusField);
        this.add(p1);
      }

      /**
       * Builds the value from the field's current number and units.
       */
      public DoubleWithUnits getRadius() {
        return _radiusField.getDoubleWithUnits();
      }

      /**
       * Replaces both the number and the units shown in the field.
       */
      public void setRadius(DoubleWithUnits rad) {
        _radiusField.set(rad.getRawValue(), rad.getUnits());
      }
    }
  }

  @StarOperation(title = "Select Faces Close To Path")
  private class SelectFacesCloseToPathOperation extends SimulationLockOperation {

    public SelectFacesCloseToPathOperation(SimulationProcessObject simDataObj) {
      super(simDataObj);
    }

    /**
     * Hands the radius stored by onOk to the leak detector, which selects the faces within that
     * distance of the leak path.
     */
    protected void performAction() {
      _leakPanel.getLeakDetector().selectFacesCloseToPath(_selectRadius);
    }
  }
}
