// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.coremodule.ui;

import java.awt.Dimension;
import java.util.Iterator;

import javax.swing.JComponent;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JSplitPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import org.openide.explorer.ExplorerManager;
import org.openide.explorer.propertysheet.PropertySheet;

import star.base.neo.NeoErrorManager;
import star.common.Simulation;
import star.common.ui.SimulationProcessNodeManager;
import star.common.ui.SimulationView;
import star.vis.Scene;
import star.vis.VisRegistry;

/**
 * The host window of one simulation: its tree, the property sheet of the selected node, and the current scene
 * (its first scene, selected when the window opens).
 */
public class HostWindow
    extends JFrame
{
    public HostWindow(Simulation simulation)
    {
        super(simulation.getPresentationName());
        SimulationView view = SimulationProcessNodeManager.getSingleton().getSimulationNode(simulation).getSimulationView();
        view.showTree();
        ExplorerManager manager = view.getExplorerManager();
        PropertySheet sheet = new PropertySheet();
        manager.addPropertyChangeListener(e -> {
            if (ExplorerManager.PROP_SELECTED_NODES.equals(e.getPropertyName())) {
                sheet.setNodes(manager.getSelectedNodes());
            }
        });
        JSplitPane left = new JSplitPane(JSplitPane.VERTICAL_SPLIT, view, sheet);
        left.setResizeWeight(0.6);
        left.setPreferredSize(new Dimension(420, 0));
        setContentPane(new JSplitPane(JSplitPane.HORIZONTAL_SPLIT, left, currentScene(simulation)));
        setDefaultCloseOperation(EXIT_ON_CLOSE);
        setSize(1280, 800);
    }

    private static JComponent currentScene(Simulation simulation)
    {
        Iterator<Scene> scenes = simulation.getSceneManager().getObjects().iterator();
        if (!scenes.hasNext()) {
            return new JLabel("No scene", SwingConstants.CENTER);
        }
        Scene scene = scenes.next();
        VisRegistry.getDefault().setSelectedScene(scene);
        return scene.getComponent();
    }

    public static void open(Simulation simulation)
    {
        Thread.UncaughtExceptionHandler shown = (thread, e) -> NeoErrorManager.getSingleton().notify(e);
        Thread.setDefaultUncaughtExceptionHandler(shown);
        SwingUtilities.invokeLater(() -> {
            // the event thread's own handler: its thread group may keep errors from the default one (exec:java's does)
            Thread.currentThread().setUncaughtExceptionHandler(shown);
            new HostWindow(simulation).setVisible(true);
        });
    }
}
