/*
 * A Swing pane inside a leak detection panel that groups surface repair tools with a toggle for
 * showing free edges. The constructor lays out two rows of repair buttons built on the owning
 * panel and registers the second row's four buttons as toggle buttons. It also adds a checkbox
 * that drives showFreeEdges. enter and leave are guarded by _active: they switch the parent
 * scene's mesh display and transparency, and leave restores the transparency saved on entry. Free
 * edges are computed under a simulation lock operation the first time they are switched on, and
 * later calls only show or hide them.
 */
package star.surfacewrapper.ui;

import java.awt.FlowLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.JCheckBox;
import javax.swing.JPanel;

import star.base.neo.NeoGui;
import star.coremodule.SimulationProcessObject;
import star.coremodule.actions.SimulationLockOperation;
import star.locale.Localizer;
import star.locale.annotation.StarField;
import star.locale.annotation.StarOperation;
import star.meshing.SurfaceMeshWidgetBase;
import star.meshing.SurfaceMeshWidgetDiagnosticsController;
import star.meshing.ui.SurfaceMeshWidgetGlobalButtons;
import star.meshing.ui.SurfaceMeshWidgetPane;
import star.meshing.ui.SurfaceMeshWidgetRepairButtons;
import star.vis.Scene;

public class LeakRepairPanel extends SurfaceMeshWidgetPane
                   implements LeakDetectionPanel.SubPanel
{
    /**
     * Returned by getPersistenceKey and taken from the class name, so renaming the class changes
     * the key.
     */
    private static final String DND_KEY = LeakRepairPanel.class.getSimpleName();
    
    @StarField("Show Free Edges")
    private static final String SHOW_FREE_EDGES = Localizer.getField("SHOW_FREE_EDGES");
    @StarField("Repair Surface")
    private static final String OPTION_LABEL = Localizer.getField("OPTION_LABEL");

    private SurfaceMeshWidgetBase  _widget = null;
    private JCheckBox _showFreeEdges = null;
    /**
     * Set once the first free-edge computation has been run; after that, showFreeEdges no longer
     * changes the check-free-edges flag or runs diagnostics again.
     */
    private boolean _freeEdgeCalcDone = false;
    /**
     * Scene transparency captured by enter and restored by leave; it only holds a real value after
     * enter has run at least once.
     */
    private boolean _widgetWasTransparent;
    private LeakDetectionPanel _parentPanel = null;
    /**
     * Makes repeated enter or leave calls do nothing, so a second enter cannot overwrite
     * _widgetWasTransparent with the opaque state that the first enter set.
     */
    private boolean _active = false;
            
    public LeakRepairPanel(LeakDetectionPanel panel)
    {
        super(panel, OPTION_LABEL);
        _parentPanel = panel;
        _widget = panel.getWidget();

        JPanel repairPanel1 = NeoGui.createHorizontalBoxPanel();
        repairPanel1.add(Box.createHorizontalGlue());
        repairPanel1.add(new SurfaceMeshWidgetRepairButtons.DeleteFacesButton(panel));
        repairPanel1.add(new SurfaceMeshWidgetRepairButtons.CreateFacesButton(panel));
        repairPanel1.add(new SurfaceMeshWidgetRepairButtons.CollapseButton(panel));
        repairPanel1.add(new SurfaceMeshWidgetRepairButtons.FillHolesButton(panel, _parentPanel.getRepairSurfaceTabPanel()));
        repairPanel1.add(new SurfaceMeshWidgetRepairButtons.PatchFillerButton(panel, _parentPanel.getRepairSurfaceTabPanel()));
        repairPanel1.add(Box.createHorizontalGlue());

        JPanel repairPanel2 = NeoGui.createHorizontalBoxPanel();
        repairPanel2.add(Box.createHorizontalGlue());
        SurfaceMeshWidgetRepairButtons.SelectAddEdgesChaseButton chaseEdgesButton = 
            new SurfaceMeshWidgetRepairButtons.SelectAddEdgesChaseButton(panel, _parentPanel.getRepairSurfaceTabPanel());

        SurfaceMeshWidgetRepairButtons.SelectEditCurvesButton editCurvesButton = 
            new SurfaceMeshWidgetRepairButtons.SelectEditCurvesButton(panel, _parentPanel.getRepairSurfaceTabPanel());
        repairPanel2.add(chaseEdgesButton);
        repairPanel2.add(editCurvesButton);
        repairPanel2.add(Box.createHorizontalStrut(5));
        SurfaceMeshWidgetGlobalButtons.ProjectVerticesButton projectButton = 
            new SurfaceMeshWidgetGlobalButtons.ProjectVerticesButton(panel, _parentPanel.getRepairSurfaceTabPanel());
        projectButton.setMargin(new Insets(1,1,1,1));
        repairPanel2.add(projectButton);
        SurfaceMeshWidgetGlobalButtons.OffsetFacesButton offsetButton = 
            new SurfaceMeshWidgetGlobalButtons.OffsetFacesButton(panel, _parentPanel.getRepairSurfaceTabPanel());
        offsetButton.setMargin(new Insets(1,1,1,1));
        repairPanel2.add(offsetButton);
        repairPanel2.add(Box.createHorizontalGlue());

        // Only the second-row buttons are registered as toggle buttons of this pane; the first-row
        // buttons are not.
        getToggleButtons().add(chaseEdgesButton);
        getToggleButtons().add(editCurvesButton);
        getToggleButtons().add(projectButton);
        getToggleButtons().add(offsetButton);

        // The free edges checkbox
        _showFreeEdges = new JCheckBox(SHOW_FREE_EDGES, false);
        // Each click applies the current checkbox state at once, so the first tick starts the
        // one-time free-edge computation.
        _showFreeEdges.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent evt) {
               showFreeEdges(_showFreeEdges.isSelected());
            }
        });

        setLayout(new FlowLayout());
        JPanel verticalPanel = NeoGui.createVerticalBoxPanel();
        verticalPanel.add(repairPanel1);
        verticalPanel.add(NeoGui.minimumVerticalStrut());
        verticalPanel.add(repairPanel2);
        verticalPanel.add(Box.createVerticalStrut(20));
        verticalPanel.add(NeoGui.alignHorizontalLeft(_showFreeEdges));
        add(verticalPanel);
    }

    public String getPersistenceKey() {return DND_KEY;}    
    
    public String getOptionName() {
        return LeakRepairPanel.OPTION_LABEL;
    }

    public void enter()
    {
        if (!_active)
        {
            this.setVisible(true);
            _active = true;
            // Transparency is saved before the scene is made opaque; swapping these two steps
            // would save false, and leave could then never restore a transparent scene.
            _parentPanel.getScene().setMeshOverrideMode(Scene.MESH_ON);
            _widgetWasTransparent = _parentPanel.getScene().isTransparent();
            _parentPanel.getScene().makeTransparent(false, true);
            // Reapplies the checkbox state, so edges hidden by an earlier leave reappear if the
            // box is still ticked.
            showFreeEdges(_showFreeEdges.isSelected());
        }
    }

    public void leave()
    {
        if (_active)
        {
            this.setVisible(false);
            _active = false;
            // Restores the saved transparency and hides free edges without clearing the checkbox,
            // so the next enter shows them again.
            _parentPanel.getScene().makeTransparent(_widgetWasTransparent, true);
            showFreeEdges(false);
        }
    }

    public String toString()
    {
        return getOptionName();
    }

    @StarOperation(title="Compute Free Edges")
    private class ComputeFreeEdgesOperation extends SimulationLockOperation
    {
        public ComputeFreeEdgesOperation(SimulationProcessObject simDataObj)
        {
            super(simDataObj);
        }

        protected void performAction()
        {
            _widget.getDiagnosticsController().runDiagnostics();
        }
    }
    
    /**
     * Example: a first call with true sets both the check flag and the active flag, runs
     * diagnostics once and marks the calculation done, and any later call only sets the active
     * flag. A first call with false clears the check flag without computing, which leaves the
     * computation for the first true.
     */
    public void showFreeEdges(boolean val)
    {
        SurfaceMeshWidgetDiagnosticsController diag = _widget.getDiagnosticsController();
        if (!_freeEdgeCalcDone)
            diag.setCheckFreeEdges(val);
        diag.setFreeEdgesActive(val);
        if (!_freeEdgeCalcDone && val)
        {
            ComputeFreeEdgesOperation op = new ComputeFreeEdgesOperation(_parentPanel.getSimulationProcessObject());
            op.execute();
            // The flag is set only after execute returns, so if execute throws, the next call with
            // true tries the computation again.
            _freeEdgeCalcDone = true;
        }
    }
}
