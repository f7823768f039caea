/*
 * A repair tab, opened with mnemonic L, that holds the locate points pane and the leak detection
 * actions pane of a leak detection panel. buildWidgets creates both panes after the base widgets,
 * adds them as task panes and then appends the base options panel; getTabPanes builds them on
 * demand if either is missing. enter and leave forward to the locate points pane after the base
 * class, and onClose forwards to both panes.
 */
package star.surfacewrapper.ui;

import java.util.Vector;

import star.locale.Localizer;
import star.locale.annotation.StarField;
import star.meshing.ui.SurfaceMeshRepairTabPanelBase;
import star.meshing.ui.SurfaceMeshWidgetPane;

public class LocatePointsTabPanel extends SurfaceMeshRepairTabPanelBase
{
    @StarField("Locate Points") 
    private static final String LOCATE_POINTS_TAB_PANEL      = Localizer.getField("LOCATE_POINTS_TAB_PANEL");
    @StarField("Surface wrapper locate points and leak detection action panel (Alt-L)") 
    private static final String LOCATE_POINTS_TOOLTIP        = Localizer.getField("LOCATE_POINTS_TOOLTIP");
        
    /**
     * Kept as the specific LeakDetectionPanel type because the points pane needs its leak
     * detector.
     */
    private LeakDetectionPanel _leakPanel = null;
    
    private LeakDetectionPointsPanel _locatePointsPane = null;
    private LeakDetectionActionsPanel     _leakDetectionActionsPane    = null;
    
    public LocatePointsTabPanel(LeakDetectionPanel panel)
    {       
        super(panel);
        _leakPanel = panel;
        setName(LOCATE_POINTS_TAB_PANEL);
    }

    public void buildWidgets()
    {
        super.buildWidgets();
        
        // The points pane is given the owning panel's leak detector and scene, so getPanel must
        // already return a usable panel when this runs.
        _locatePointsPane = new LeakDetectionPointsPanel
            (_leakPanel, _leakPanel.getLeakDetector(), getPanel().getScene());
        _leakDetectionActionsPane = new LeakDetectionActionsPanel(_leakPanel);
        
        // The grouping of the option for each tab panel
        _taskPaneContainer.addTaskPane(_locatePointsPane);
        _taskPaneContainer.addTaskPane(_leakDetectionActionsPane);
        // The options panel is appended after the two task panes, so it follows them in the
        // container.
        _taskPaneContainer.add(_optionsPanel);
    }

    public LeakDetectionPointsPanel getLocatePointsPane() {return _locatePointsPane;}
    public LeakDetectionActionsPanel getLeakDetectionActionsPane() {return _leakDetectionActionsPane;}

    public Vector<SurfaceMeshWidgetPane> getTabPanes() 
    {
        Vector<SurfaceMeshWidgetPane> panes = new Vector<SurfaceMeshWidgetPane>();
        
        // Lets callers ask for panes before buildWidgets has run; if either pane is missing, both
        // are rebuilt.
        if (_locatePointsPane == null ||  _leakDetectionActionsPane == null)
            buildWidgets();           
        panes.add(_locatePointsPane);
        panes.add(_leakDetectionActionsPane);
        return panes;
    }
    
    public void enter()
    {
        super.enter();
        // enter, leave and onClose need buildWidgets to have run first, because the pane fields
        // stay null until then.
        _locatePointsPane.enter();
    }

    public void leave()
    {
        super.leave();
        _locatePointsPane.leave();
    }

    public void onClose()
    {
        super.onClose();
        _locatePointsPane.onClose();
        _leakDetectionActionsPane.onClose();
    }
    
    public String getName() {return LOCATE_POINTS_TAB_PANEL;}
    public String getToolTipText() {return LOCATE_POINTS_TOOLTIP;}
    public int getMnemonic() {return 'L';}
}
