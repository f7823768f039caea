// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.common.ui;

import java.awt.BorderLayout;
import java.beans.PropertyVetoException;

import javax.swing.ActionMap;
import javax.swing.JPanel;
import javax.swing.text.DefaultEditorKit;

import org.openide.explorer.ExplorerManager;
import org.openide.explorer.ExplorerUtils;
import org.openide.explorer.view.BeanTreeView;
import org.openide.nodes.Node;
import org.openide.util.Lookup;

/**
 * The simulation tree: its selection, and (once shown in the host window) its BeanTreeView.
 * Its lookup holds the selected nodes and the copy, paste and delete actions of the tree's menus.
 */
public class SimulationView
    extends JPanel
    implements ExplorerManager.Provider, Lookup.Provider
{
    private final ExplorerManager _manager = new ExplorerManager();
    private final Lookup _lookup;
    private BeanTreeView _tree;

    public SimulationView(Node root)
    {
        super(new BorderLayout());
        _manager.setRootContext(root);
        ActionMap map = new ActionMap();
        map.put(DefaultEditorKit.copyAction, ExplorerUtils.actionCopy(_manager));
        map.put(DefaultEditorKit.pasteAction, ExplorerUtils.actionPaste(_manager));
        map.put("delete", ExplorerUtils.actionDelete(_manager, true));
        _lookup = ExplorerUtils.createLookup(_manager, map);
    }

    public void showTree()
    {
        _tree = new BeanTreeView();
        add(_tree);
    }

    @Override
    public ExplorerManager getExplorerManager()
    {
        return _manager;
    }

    @Override
    public Lookup getLookup()
    {
        return _lookup;
    }

    /** Selects the node if it is one of this tree's, else none. */
    public void selectNode(Node node)
    {
        try {
            _manager.setSelectedNodes(isInTree(node) ? new Node[] {node} : new Node[0]);
        } catch (PropertyVetoException e) {
            throw new IllegalStateException(e);
        }
    }

    private boolean isInTree(Node node)
    {
        while (node != null && node != _manager.getRootContext()) {
            node = node.getParentNode();
        }
        return node != null;
    }

    public void selectAndExpandNode(Node node)
    {
        selectNode(node);
        if (_tree != null && isInTree(node)) {
            _tree.expandNode(node);
        }
    }

    public void deselectAll()
    {
        selectNode(null);
    }
}
