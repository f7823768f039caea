/*
 * Action that opens the alignment location editor in the currently selected scene. It enables only
 * when a WrapperMeshAlignmentLocation can be looked up and is not already being edited. The
 * selected scene must belong to the same simulation and not be editing a part, and the simulation
 * must hold no SurfaceMeshWidget. performAction hands the editing over to the event dispatch
 * thread.
 */
package star.surfacewrapper;

import star.common.Simulation;
import star.coremodule.StarBeanNode;
import star.coremodule.actions.ActiveSimulationAction;
import star.locale.annotation.StarAction;
import star.meshing.SurfaceMeshWidget;
import star.vis.EdtUtils;
import star.vis.Scene;
import star.vis.VisRegistry;

@StarAction(display = "Edit Location in Current Scene")



public class WrapperMeshAlignmentLocationEditAction extends ActiveSimulationAction {


    @Override
    public void setEnabled(boolean v) {

        // A request to disable is passed through unchanged; only enabling runs the checks.
        if (!v) {
            super.setEnabled(v);

        } else {
            WrapperMeshAlignmentLocation c = lookupObject(WrapperMeshAlignmentLocation.class);

            boolean ret = false;

            if (c != null) {
                ret = !c.isShowingEditor();
            }

            // Each check runs only if the previous one passed; without a matching scene the action
            // stays disabled.
            if (ret) {
                Scene s = getCurrentScene();
                if (s!=null) {
                    ret = !s.isEditingPart();
                } else {
                    ret = false;
                }
            }

            // if surface mesh widget is editing the mesh, dont want it to enabled.
            if(ret) {
                Simulation sim = this.getSimulationProcessObject().getSimulation();
                // has returns null when no SurfaceMeshWidget is present, which is the only case
                // that keeps the action enabled here.
                ret = (sim.has(SurfaceMeshWidget.class)==null);
            }

            super.setEnabled(ret);
        }
    }
    
    protected Scene getCurrentScene() {
        StarBeanNode sbn = lookupObject(StarBeanNode.class);
        Scene s = VisRegistry.getDefault().getSelectedScene();

        // A scene from another simulation counts as no scene, so the editor never opens on the
        // wrong simulation.
        if (s==null || s.getSimulation()!=sbn.getSimulation()) {
            s=null;
        }

        return s;
    }

    public void performAction() {
        final WrapperMeshAlignmentLocation v =
                lookupObject(WrapperMeshAlignmentLocation.class);

        final Scene s = getCurrentScene();
        // With no matching scene the action does nothing.
        if (s != null)
        {
            // editLocationInScene builds and shows the panel later on the event dispatch thread,
            // using the location and scene captured here.
            EdtUtils.invokeLater(new Runnable() {
                @Override
                public void run() {
                    v.editLocationInScene(s);
                }
            });
        }

    }


}
