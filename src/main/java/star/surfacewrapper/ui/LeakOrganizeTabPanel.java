/*
 * Organize tab for leak detection: entering turns the scene's mesh overlay on and forces the scene
 * opaque, saving the prior transparency in _widgetWasTransparent so leave() can restore it.
 */
package star.surfacewrapper.ui;

import star.meshing.ui.OrganizeSurfaceTabPanel;
import star.vis.Scene;

public class LeakOrganizeTabPanel extends OrganizeSurfaceTabPanel
{
    private boolean _widgetWasTransparent = false;

    public LeakOrganizeTabPanel(LeakDetectionPanel leakPanel) {
        super(leakPanel);
    }

    @Override
    public void enter()
    {
        super.enter();
        getPanel().getScene().setMeshOverrideMode(Scene.MESH_ON);
        _widgetWasTransparent = getPanel().getScene().isTransparent();
        getPanel().getScene().makeTransparent(false, true);
    }

    @Override
    public void leave()
    {
        // Restore the transparency the scene had on entry
        super.leave();
        getPanel().getScene().makeTransparent(_widgetWasTransparent, true);
    }
}
