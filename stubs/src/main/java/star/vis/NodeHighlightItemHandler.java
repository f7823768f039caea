// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.vis;

import java.util.Collection;

import org.openide.nodes.Node;

import star.base.neo.ClientServerObject;

/**
 * Says which objects a scene highlights for some nodes.
 */
public class NodeHighlightItemHandler
{
    protected void getObjectsAndDisplayersForNodes(Node[] nodes, Collection<ObjectDisplayerTuple> objectsAndDisplayers)
    {
    }

    public static class ObjectDisplayerTuple
    {
        private final ClientServerObject _object;

        public ObjectDisplayerTuple(ClientServerObject object, boolean hasDisplayer)
        {
            _object = object;
        }

        public ClientServerObject getObject()
        {
            return _object;
        }
    }
}
