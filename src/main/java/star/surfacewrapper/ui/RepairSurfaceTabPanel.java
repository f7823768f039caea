/*
 * Builds the Repair Surface tab that holds a leak repair pane built from the given leak detection
 * panel. The pane is created lazily by buildWidgets, which getTabPanes calls when needed. enter,
 * leave and onClose forward to the pane after the superclass, so the pane must be built before
 * they run.
 */
package star.surfacewrapper.ui;

import java.awt.event.KeyEvent;
import java.util.Vector;

import star.locale.Localizer;
import star.locale.annotation.StarField;
import star.meshing.ui.SurfaceMeshRepairTabPanelBase;
import star.meshing.ui.SurfaceMeshWidgetPane;

/**
 * A tab panel for repairing the surface wrapper mesh.
 */
public class RepairSurfaceTabPanel extends SurfaceMeshRepairTabPanelBase
{
    @StarField ("Repair Surface")
    private static final String REPAIR_SURFACE_TAB_PANEL = Localizer.getField ("REPAIR_SURFACE_TAB_PANEL");
    @StarField ("Surface wrapper repair tools (Alt-R)")
    private static final String REPAIR_SURFACE_TOOLTIP = Localizer.getField ("REPAIR_SURFACE_TOOLTIP");

    /**
     * Passed to the LeakRepairPanel when the widgets are built.
     */
    private LeakDetectionPanel _leakPanel = null;

    /**
     * Stays null until buildWidgets runs.
     */
    private LeakRepairPanel _repairSurfacePane = null;

    public RepairSurfaceTabPanel (LeakDetectionPanel panel)
    {
        super (panel);
        _leakPanel = panel;
        setName (REPAIR_SURFACE_TAB_PANEL);
    }

    /**
     * Create all widgets used to compose the entire vertical panel.
     */
    public void buildWidgets ()
    {
        // The superclass builds first. The repair pane is then added as a task pane, followed by
        // the options panel.
        super.buildWidgets();
        _repairSurfacePane = new LeakRepairPanel (_leakPanel);
        _taskPaneContainer.addTaskPane (_repairSurfacePane);
        _taskPaneContainer.add (_optionsPanel);
    }

    /**
     * Return the panel for editing surface wrapper repair parameters.
     */
    public LeakRepairPanel getRepairSurfacePane ()
    {
        return _repairSurfacePane;
    }

    /**
     * @return the panes shown in this tab, building the widgets if needed.
     */
    @Override
    public Vector<SurfaceMeshWidgetPane> getTabPanes ()
    {
        Vector<SurfaceMeshWidgetPane> panes = new Vector<SurfaceMeshWidgetPane>();

        // A lazy build. The returned vector holds only the repair pane.
        if (_repairSurfacePane == null) buildWidgets();
        panes.add (_repairSurfacePane);
        return panes;
    }

    public void enter ()
    {
        super.enter ();
        // Needs the pane built, or this call would hit a null reference.
        _repairSurfacePane.enter ();
    }

    public void leave ()
    {
        super.leave ();
        _repairSurfacePane.leave ();
    }

    public void onClose ()
    {
        super.onClose ();
        _repairSurfacePane.onClose ();
    }

    public String getName ()
    {
        return REPAIR_SURFACE_TAB_PANEL;
    }

    public String getToolTipText ()
    {
        return REPAIR_SURFACE_TOOLTIP;
    }

    public int getMnemonic ()
    {
        // Alt combined with this key opens the tab, as the tooltip states.
        return KeyEvent.VK_R;
    }

}
