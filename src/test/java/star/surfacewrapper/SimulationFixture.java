/*
 * Builds the example simulation for one test and gives typed ways to its region, boundaries,
 * parts, surfaces, model, operation and default values, each found by manager and name. Static
 * helpers act as the user in Swing. run fires a node's context action, click and rightClick send
 * mouse events to the scene's canvas, and components, button and item search component and menu
 * trees. scene(parts) makes the new scene the current one in VisRegistry, which is where the
 * actions in the tests do their work.
 */
package star.surfacewrapper;

import example.SurfaceWrapperExample;
import java.awt.Component;
import java.awt.Container;
import java.awt.Point;
import java.awt.event.InputEvent;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import javax.swing.AbstractButton;
import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;
import javax.swing.MenuElement;
import javax.swing.Popup;
import javax.swing.PopupFactory;
import javax.swing.SwingUtilities;
import org.openide.nodes.Node;
import org.openide.util.ContextAwareAction;
import org.openide.util.actions.SystemAction;
import org.openide.util.lookup.Lookups;
import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectManager;
import star.base.neo.NamedObject;
import star.common.Boundary;
import star.common.GeometryPart;
import star.common.PartSurface;
import star.common.PhysicsContinuum;
import star.common.Region;
import star.common.Simulation;
import star.common.Units;
import star.meshing.AutoMeshDefaultValuesManager;
import star.vis.Scene;
import star.vis.ScenePanel;
import star.vis.VisRegistry;

/**
 * The example's simulation, and the ways to its objects the tests use.
 */
class SimulationFixture
{
    /**
     * Each fixture builds its own simulation, so tests do not share objects through it.
     */
    final Simulation sim = SurfaceWrapperExample.buildSimulation();

    @SuppressWarnings("unchecked")
    <T extends ClientServerObject> T managed(ClientServerObject owner, String manager, String name)
    {
        // The cast to T is unchecked, so a wrong type shows up as a ClassCastException where the
        // caller assigns the result.
        return (T) ((ClientServerObjectManager<?>) owner.getClientServerObject(manager)).getObject(name);
    }

    Region region()
    {
        return managed(sim, "RegionManager", "Fluid");
    }

    Boundary boundary(String name)
    {
        return region().getBoundaryManager().getObject(name);
    }

    GeometryPart part(String name)
    {
        return sim.getPartManager().getObject(name);
    }

    PartSurface surface(String part, String name)
    {
        // findFirst().get() throws NoSuchElementException when the part has no surface with that
        // name.
        return part(part).getPartSurfaces().stream().filter(s -> s.getPresentationName().equals(name)).findFirst().get();
    }

    ContactPreventionSetManager contactPrevention()
    {
        return managed(region(), "Values", "Contact Prevention");
    }

    SurfaceWrapperMeshingModel model()
    {
        PhysicsContinuum continuum = managed(sim, "ContinuumManager", "Physics 1");
        // The surface wrapper model is found on the "Physics 1" continuum's model manager.
        return (SurfaceWrapperMeshingModel) continuum.getModelManager().getObject("Surface Wrapper");
    }

    SurfaceWrapperAutoMeshOperation operation()
    {
        return managed(sim, "MeshOperationManager", "Surface Wrapper");
    }

    <T> T defaultValue(Class<T> type)
    {
        AutoMeshDefaultValuesManager defaults = operation().getDefaultValues();
        // asSubclass throws ClassCastException when the type is not a ClientServerObject, and
        // type.cast passes a null result through.
        return type.cast(defaults.has(type.asSubclass(ClientServerObject.class)));
    }

    <T extends ClientServerObject> T referenceValue(String name)
    {
        PhysicsContinuum continuum = managed(sim, "ContinuumManager", "Physics 1");
        return managed(continuum, "ReferenceValues", name);
    }

    Units metre()
    {
        return sim.getUnitsManager().getObject("m");
    }

    Scene scene()
    {
        // Each call adds a new scene member named "Scene 1".
        return sim.getSceneManager().getServerObject().addMember(Scene.class, "Scene 1").getProxy();
    }

    List<String> journal()
    {
        return sim.getServer().getJournal();
    }

    String lastJournalLine()
    {
        // Throws IndexOutOfBoundsException when the journal is empty.
        return journal().get(journal().size() - 1);
    }

    static <T> List<T> components(Container root, Class<T> type)
    {
        // Depth first, with each container listed before its children, so get(0) is the first
        // match in that order, and root itself is not included.
        List<T> found = new ArrayList<>();
        for (Component c : root.getComponents()) {
            if (type.isInstance(c)) {
                found.add(type.cast(c));
            }
            if (c instanceof Container) {
                found.addAll(components((Container) c, type));
            }
        }
        return found;
    }

    /** A scene of the simulation showing the parts, made the current scene. */
    Scene scene(NamedObject... parts)
    {
        // The parts are shown through one part displayer named "Surfaces", which some tests later
        // find as the scene's first displayer.
        Scene scene = scene();
        scene.getDisplayerManager().createPartDisplayer("Surfaces", 0, 0).getParts().setObjects(Arrays.asList(parts));
        VisRegistry.getDefault().setSelectedScene(scene);
        return scene;
    }

    /** Runs the action of the node's context menu, as the tree does; false when it is disabled. */
    static boolean run(Class<? extends SystemAction> type, Node node) throws Exception
    {
        // The action sees a lookup holding only the node, as it does when the node is selected in
        // the tree.
        Action action = ((ContextAwareAction) SystemAction.get(type)).createContextAwareInstance(Lookups.fixed(node));
        if (action.isEnabled()) {
            action.actionPerformed(null);
            // Waits until the events the action queued on the event thread have run. invokeAndWait
            // throws if called on the event thread, so run must be called from the test thread.
            SwingUtilities.invokeAndWait(() -> { });
        }
        // Asked again after running, so an action can turn itself off, as the alignment editor
        // does while it is showing.
        return action.isEnabled();
    }

    /** A click on the object's row of the scene: its shown parts, then its widgets' rows. */
    static void click(Scene scene, ClientServerObject row, boolean ctrl)
    {
        // Rows are the shown parts followed by the scene's widget rows. A click on index i lands 5
        // pixels into that row, at TOP + i * ROW_HEIGHT + 5; an object that is not a row gives
        // index -1, and the click lands above the first row.
        List<ClientServerObject> rows = new ArrayList<>(scene.getShownParts());
        rows.addAll(scene.getDrawableIteractor().getRows());
        JComponent canvas = ((ScenePanel) scene.getComponent()).getCanvas();
        canvas.dispatchEvent(new MouseEvent(canvas, MouseEvent.MOUSE_CLICKED, 0, ctrl ? InputEvent.CTRL_DOWN_MASK : 0, 20,
                ScenePanel.TOP + rows.indexOf(row) * ScenePanel.ROW_HEIGHT + 5, 1, false, MouseEvent.BUTTON1));
    }

    /** A right click in the scene: the context menu it shows (the scene is on no screen, so the menu is only kept). */
    static JPopupMenu rightClick(Scene scene)
    {
        // A one-element array lets the anonymous factory hand the menu back out.
        JPopupMenu[] shown = new JPopupMenu[1];
        PopupFactory screen = PopupFactory.getSharedInstance();
        // The shared factory is swapped so that the menu is captured and never put on a screen.
        PopupFactory.setSharedInstance(new PopupFactory()
        {
            @Override
            public Popup getPopup(Component owner, Component contents, int x, int y)
            {
                shown[0] = (JPopupMenu) contents;
                return new Popup()
                {
                    @Override
                    public void show()
                    {
                    }

                    @Override
                    public void hide()
                    {
                    }
                };
            }
        });
        try {
            // JPopupMenu asks its invoker for a screen location, which fails for a component that
            // is not showing, so the event's source reports the origin instead.
            JComponent invoker = new JComponent()
            {
                @Override
                public Point getLocationOnScreen()
                {
                    return new Point();
                }
            };
            ((ScenePanel) scene.getComponent()).getCanvas().dispatchEvent(
                    new MouseEvent(invoker, MouseEvent.MOUSE_CLICKED, 0, 0, 20, ScenePanel.TOP, 1, true, MouseEvent.BUTTON3));
        } finally {
            // Restores the shared factory even if dispatching fails, so later popups behave
            // normally.
            PopupFactory.setSharedInstance(screen);
        }
        // Null when the right click showed no menu.
        return shown[0];
    }

    /** The item of the menu, or of one of its sub-menus, whose text starts with the text. */
    static JMenuItem item(MenuElement menu, String text)
    {
        // Depth first: a matching item is returned before looking into later siblings, and
        // elements that are not items are searched as sub-menus. Null when nothing matches.
        for (MenuElement e : menu.getSubElements()) {
            JMenuItem found = e instanceof JMenuItem && ((JMenuItem) e).getText().startsWith(text) ? (JMenuItem) e : item(e, text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    static AbstractButton button(Scene scene, String text)
    {
        return button(scene.getComponent(), text);
    }

    /** The first button whose text or tooltip is the text. */
    static AbstractButton button(Container root, String text)
    {
        for (AbstractButton b : components(root, AbstractButton.class)) {
            if (text.equals(b.getText()) || text.equals(b.getToolTipText())) {
                return b;
            }
        }
        // Fails the test, naming the missing button, instead of returning null.
        throw new AssertionError("no button " + text);
    }
}
