/*
 * Opens a surface-picking panel for a contact prevention set from the selected scene.
 * performAction finds the set and a Node in the action's lookup. It takes the leaf parts of the
 * owning surface wrapper operation's input geometry and runs StartPartSurfaceSelectionOperation
 * under a simulation lock. That operation stops with a user error when there are no parts, or when
 * no surface of those parts is shown by a part displayer in the scene. Otherwise it installs the
 * one-group or two-group panel and shows it on the event thread. getCurrentScene supplies the
 * scene and also decides, through setEnabled, whether the action can be enabled.
 */
package star.surfacewrapper;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Vector;

import org.openide.nodes.Node;

import star.base.neo.NamedObject;
import star.base.neo.NeoErrorManager;
import star.base.neo.UserException;
import star.common.GeometryObjectGroup;
import star.common.GeometryPart;
import star.common.PartSurface;
import star.coremodule.SimulationProcessObject;
import star.coremodule.StarBeanNode;
import star.coremodule.actions.ActiveSimulationAction;
import star.coremodule.actions.SimulationLockOperation;
import star.locale.Localizer;
import star.locale.annotation.StarAction;
import star.locale.annotation.StarField;
import star.locale.annotation.StarOperation;
import star.surfacewrapper.ui.PartsOneGroupContactPreventionSelectPartSurfaces;
import star.surfacewrapper.ui.PartsTwoGroupContactPreventionSelectPartSurfaces;
import star.vis.Displayer;
import star.vis.EdtUtils;
import star.vis.PartDisplayer;
import star.vis.Scene;
import star.vis.VisRegistry;

/**
 * Action to open the Select Boundaries panel to create the contact prevention
 * groups.
 */
@StarAction(display = "Select Part Surfaces...")
public class PartsContactPreventionSelectPartSurfacesAction
        extends ActiveSimulationAction
{
    /**
     * Reported when no part displayer in the scene shows any part surface of the operation's input
     * parts.
     */
    @StarField("The current scene must contain atleast one part surface belonging to the part for which contact prevention group is being created")
    private static final String INCORRECT_PARTS_IN_SCENE = Localizer
            .getField("INCORRECT_PARTS_IN_SCENE");

    /**
     * Reported when the surface wrapper operation's input geometry yields no leaf parts.
     */
    @StarField("Please select at least 1 Part for the Part Control before selecting Part Surfaces for the Contact Prevention Set")
    private static final String NO_PARTS_IN_CONTROL = Localizer
            .getField("NO_PARTS_IN_CONTROL");

    /**
     * The casts assume the set's manager sits under a SurfaceWrapperAutoMeshOperation. The parts
     * checked come from that operation's input geometry, not from the set's own part group.
     */
    public void performAction() {
        PartsContactPreventionSet cp =
                lookupObject(PartsContactPreventionSet.class);

        Node n = lookupObject(Node.class);

        GeometryObjectGroup parts = ((SurfaceWrapperAutoMeshOperation) cp.getPartsContactPreventionSetManager()
                .getParent())
                .getInputGeometryObjects();

        (new StartPartSurfaceSelectionOperation(parts.getLeafParts(), cp,
                getSimulationProcessObject(), n)).
                execute();
    }

    @StarOperation(title = "Select Part Surfaces")
    private class StartPartSurfaceSelectionOperation
            extends SimulationLockOperation
    {
        private java.util.Collection<GeometryPart> _parts = null;
        private PartsContactPreventionSet _cp = null;
        private Node _node = null;

        public StartPartSurfaceSelectionOperation(
                java.util.Collection<GeometryPart> parts,
                PartsContactPreventionSet cp,
                SimulationProcessObject simDataObj,
                Node n)
        {
            super(simDataObj);
            _cp = cp;
            // The constructor copies the parts into a new list, so a later change to the
            // collection that was passed in does not alter the check.
            _parts = new ArrayList<GeometryPart>(parts);
            _node = n;
        }

        protected void performAction() {
            final Scene scene = getCurrentScene();

            if (_parts.isEmpty()) {
                NeoErrorManager.getSingleton().
                        notify(new UserException(
                                NO_PARTS_IN_CONTROL));
                return;
            }
            boolean partSurfaceInScene = false;
            // Flattens the surfaces of every part into one list so each displayer can be tested
            // against all of them.
            Vector<NamedObject> parts = new Vector<NamedObject>();
            for (GeometryPart part : _parts) {
                for (PartSurface ps : part.getPartSurfaces()) {
                    parts.add(ps);
                }
            }
            // The flag only ever goes from false to true. The inner loop stops at the first shown
            // surface, while the outer loop still visits the remaining displayers. For example,
            // with surfaces A and B, a displayer showing only B sets the flag.
            for (Object o : scene.getDisplayerManager().getChildren()) {
                Displayer d = (Displayer) o;
                if (d instanceof PartDisplayer) {
                    PartDisplayer pd = (PartDisplayer) d;
                    Collection<NamedObject> sceneParts =
                            pd.getParts().getParts();
                    for (int i = 0; i < parts.size(); i++) {
                        if (sceneParts.contains(parts.elementAt(i))) {
                            partSurfaceInScene = true;
                            break;
                        }
                    }
                }
            }
            if (!partSurfaceInScene) {
                NeoErrorManager.getSingleton().
                        notify(new UserException(INCORRECT_PARTS_IN_SCENE));
                return;
            }
            // The two type checks are independent. A set of another subtype gets no new panel
            // here.
            if (_cp instanceof PartsOneGroupContactPreventionSet) {
                PartsOneGroupContactPreventionSelectPartSurfaces panel1 =
                        new PartsOneGroupContactPreventionSelectPartSurfaces(
                                (PartsOneGroupContactPreventionSet) _cp, _node);
                // The panel is installed in the scene before it is given the scene and refreshed
                // from the simulation.
                scene.setWidgetPanel(panel1);
                panel1.setScene(scene);
                panel1.update(getSimulationProcessObject());
            }
            if (_cp instanceof PartsTwoGroupContactPreventionSet) {
                PartsTwoGroupContactPreventionSelectPartSurfaces panel2 =
                        new PartsTwoGroupContactPreventionSelectPartSurfaces(
                                (PartsTwoGroupContactPreventionSet) _cp, _node);
                scene.setWidgetPanel(panel2);
                panel2.setScene(scene);
                panel2.update(getSimulationProcessObject());
            }

            // Deferred to the event dispatch thread, which first puts the panel into Apply/Close
            // mode and then shows it.
            EdtUtils.invokeLater(new Runnable() {
                public void run() {
                    scene.setWidgetPanelToApplyClose();
                    scene.showWidgetPanel();
                }
            });
        }
    }

    /**
     * Returns null when no scene is selected, when the lookup has no StarBeanNode, or when the
     * selected scene belongs to a different simulation object, compared by reference.
     */
    protected Scene getCurrentScene() {
        final StarBeanNode sbn = lookupObject(StarBeanNode.class);

        Scene s = VisRegistry.getDefault().getSelectedScene();
        if ((s == null) || (sbn == null) ||
                (s.getSimulation() != sbn.getSimulation()))
            return null;
        return s;
    }

    /**
     * A disable request always passes through. An enable request only takes effect when a matching
     * scene exists and is not editing a part.
     */
    public void setEnabled(boolean enabled) {
        if (!enabled) {
            super.setEnabled(enabled);
        }
        else {
            Scene scene = getCurrentScene();
            super.setEnabled((scene != null) && !scene.isEditingPart());
        }
    }
}
