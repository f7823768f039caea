/*
 * Feeds the highlight system from tree nodes: for each StarBeanNode wrapping a
 * WrapperMeshAlignmentLocation it adds a tuple of that object and whether the node has a
 * displayer. Other nodes are skipped, so an empty or unrelated selection adds nothing to the
 * collection.
 */
package star.surfacewrapper.ui;

import java.util.Collection;

import org.openide.nodes.Node;

import star.base.neo.ClientServerObject;
import star.coremodule.StarBeanNode;
import star.surfacewrapper.WrapperMeshAlignmentLocation;
import star.vis.NodeHighlightItemHandler;
import star.vis.NodeHighlightUtils;
import star.vis.SinglePositionHighlightItemHandler;

public class WrapperMeshAlignmentLocationHighlightItemHandler extends SinglePositionHighlightItemHandler
{
  protected void getObjectsAndDisplayersForNodes(Node[] nodes, Collection<NodeHighlightItemHandler.ObjectDisplayerTuple> objectsAndDisplayers)
  {
    for (Node node : nodes)
    {
      if(node instanceof StarBeanNode)
      {
        Object obj = ((StarBeanNode)node).getObject();
    
        if(obj instanceof WrapperMeshAlignmentLocation)
        {
          objectsAndDisplayers.add(new NodeHighlightItemHandler.ObjectDisplayerTuple((ClientServerObject)obj,
            NodeHighlightUtils.hasDisplayerForNode(node)));
        }     
      }
    }
  }
}
