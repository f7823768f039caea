// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.vis.scenegraph;

import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import star.base.neo.ClientServerObject;
import star.vis.Scene;
import star.vis.ScenePanel;

/**
 * Picks the part whose row of the scene is under the cursor.
 */
public class SelectTool
{
    private final Scene _scene;

    SelectTool(Scene scene)
    {
        _scene = scene;
    }

    public PickResult pickCell(int x, int y, double tolerance, Vector<NodeTags.Tag> tags)
    {
        List<ClientServerObject> parts = new ArrayList<>(_scene.getShownParts());
        parts.addAll(_scene.getDrawableIteractor().getRows());
        int row = Math.floorDiv(y - ScenePanel.TOP, ScenePanel.ROW_HEIGHT);
        return row >= 0 && row < parts.size() ? new PickResult(parts.get(row)) : null;
    }

    public static class PickResult
    {
        private final ClientServerObject _object;

        PickResult(ClientServerObject object)
        {
            _object = object;
        }

        public ClientServerObject getClientServerObject()
        {
            return _object;
        }
    }
}
