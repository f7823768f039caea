/*
 * Opens a boundary-picking widget panel in the current scene for the selected contact prevention
 * set. The action finds the set, its tree node and the owning region. It then runs a
 * simulation-locked operation that checks the scene shows at least one of the region's boundaries,
 * and attaches the panel that matches the set's kind. The panel is shown later on the event
 * dispatch thread, and setEnabled keeps the action off while no scene is current or a part is
 * being edited.
 */
package star.surfacewrapper;

import java.util.Collection;
import java.util.Vector;

import org.openide.nodes.Node;

import star.base.neo.NamedObject;
import star.base.neo.NeoErrorManager;
import star.base.neo.UserException;
import star.common.Boundary;
import star.common.Region;
import star.coremodule.SimulationProcessObject;
import star.coremodule.actions.SimulationLockOperation;
import star.locale.Localizer;
import star.locale.annotation.StarAction;
import star.locale.annotation.StarField;
import star.locale.annotation.StarOperation;
import star.meshing.MeshValueManager;
import star.meshing.SurfaceRep;
import star.meshing.actions.SingleSurfaceRepAction;
import star.surfacewrapper.ui.OneGroupContactPreventionSelectBoundaries;
import star.surfacewrapper.ui.TwoGroupContactPreventionSelectBoundaries;
import star.vis.Displayer;
import star.vis.EdtUtils;
import star.vis.PartDisplayer;
import star.vis.Scene;

/**
 * This action launches the boundary selection widget panel for a contact prevention set and shows it in the current
 * graphics scene of the simulation
 */
@StarAction(display = "Select Boundaries...")
public class ContactPreventionSelectBoundariesAction extends SingleSurfaceRepAction
{
    /**
     * Localized message, looked up by its field name, that is reported when the scene shows none
     * of the region's boundaries.
     */
    @StarField("The current scene must contain atleast one boundary belonging to the region for which "
            + "contact prevention group is being created")
    private static final String INCORRECT_PARTS_IN_SCENE = Localizer.getField("INCORRECT_PARTS_IN_SCENE");

    @Override
    protected void performActionOnSurfaceRep(SurfaceRep surfaceRep)
    {
        // The set and the node come from the action's current selection context.
        ContactPreventionSet cp = lookupObject(ContactPreventionSet.class);

        Node node = lookupObject(Node.class);

        // The region is reached by walking up from the set manager to the mesh value manager and
        // then to the region. The set must sit in that ownership chain or one of the casts fails.
        Region region = (Region) ((MeshValueManager) cp.getContactPreventionSetManager().getParent()).getParent();

        // The work runs as a SimulationLockOperation built with this action's simulation process
        // object.
        new StartBoundarySelectionOperation(region, cp, getSimulationProcessObject(), node).execute();
    }

    @StarOperation(title = "Select Boundaries")
    private class StartBoundarySelectionOperation
        extends SimulationLockOperation
    {
        private Region _region = null;
        private ContactPreventionSet _cp = null;
        private PartDisplayer _dummyDisplayer = null;
        private Node _node = null;

        public StartBoundarySelectionOperation(Region region, ContactPreventionSet cp, SimulationProcessObject simDataObj,
                Node n)
        {
            super(simDataObj);
            _cp = cp;
            _region = region;
            _node = n;
        }

        protected void performAction()
        {
            final Scene scene = ContactPreventionSelectBoundariesAction.this.getCurrentScene();

            boolean boundaryInScene = false;

            // Copies the region's boundaries into a list so that each one can be tested against
            // the parts of every part displayer.
            Vector<NamedObject> parts = new Vector<NamedObject>();

            for (Boundary b : _region.getBoundaryManager().getBoundaries()) {
                parts.add(b);
            }

            // Check if the current scene displays at least one boundary of the region
            for (Object o : scene.getDisplayerManager().getChildren()) {

                Displayer d = (Displayer) o;

                if (d instanceof PartDisplayer) {

                    PartDisplayer pd = (PartDisplayer) d;
                    Collection<NamedObject> sceneParts = pd.getParts().getParts();

                    for (int i = 0; i < parts.size(); i++) {

                        // The break leaves only the inner loop, so later displayers are still
                        // scanned. Once the flag is set to true, it never goes back to false.
                        if (sceneParts.contains(parts.elementAt(i))) {

                            boundaryInScene = true;
                            break;

                        }
                    }
                }
            }

            // With no match, for example a scene that shows only another region's boundaries, the
            // user gets an error and no panel is opened.
            if (!boundaryInScene) {
                NeoErrorManager.getSingleton().notify(new UserException(INCORRECT_PARTS_IN_SCENE));
                return;
            }

            // The panel is picked by the concrete set type. It is installed in the scene, given
            // the scene, and refreshed from the simulation before it is displayed.
            if (_cp instanceof OneGroupContactPreventionSet) {

                OneGroupContactPreventionSelectBoundaries panel1 =
                        new OneGroupContactPreventionSelectBoundaries(_region, (OneGroupContactPreventionSet) _cp, _node);

                scene.setWidgetPanel(panel1);
                panel1.setScene(scene);
                panel1.update(getSimulationProcessObject());
            }
            if (_cp instanceof TwoGroupContactPreventionSet) {

                TwoGroupContactPreventionSelectBoundaries panel2 =
                        new TwoGroupContactPreventionSelectBoundaries(_region, (TwoGroupContactPreventionSet) _cp, _node);

                scene.setWidgetPanel(panel2);
                panel2.setScene(scene);
                panel2.update(getSimulationProcessObject());
            }

            // Show the widget panel with its Apply & Close buttons on the event dispatch thread
            EdtUtils.invokeLater(new Runnable() {
                public void run()
                {
                    scene.setWidgetPanelToApplyClose();
                    scene.showWidgetPanel();

                }
            });

        }
    }

    @Override
    public void setEnabled(boolean enabled)
    {

        // Disabling always passes straight through. Enabling holds only when a scene is current
        // and is not editing a part, so an enable request with no open scene leaves the action
        // disabled.
        if (!enabled)
            super.setEnabled(enabled);
        else {
            Scene scene = getCurrentScene();
            super.setEnabled(scene != null && !scene.isEditingPart());
        }
    }
}
