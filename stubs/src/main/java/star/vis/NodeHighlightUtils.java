// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.vis;

import org.openide.nodes.Node;

import star.coremodule.StarBeanNode;

public class NodeHighlightUtils
{
    /** Whether a displayer of the selected scene shows the node's object. */
    public static boolean hasDisplayerForNode(Node node)
    {
        Scene scene = VisRegistry.getDefault().getSelectedScene();
        return scene != null && node instanceof StarBeanNode
                && scene.getShownParts().contains(((StarBeanNode) node).getObject());
    }
}
