// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.vis;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import star.base.neo.ClientServerObject;

/**
 * The highlights of a simulation's selection scene, and the handlers that say what a node highlights.
 */
public class HighlightManager
{
    private final SceneManager _sceneManager;
    private final List<NodeHighlightItemHandler> _handlers = new ArrayList<>();
    private Scene _selectionScene;

    HighlightManager(SceneManager sceneManager)
    {
        _sceneManager = sceneManager;
    }

    public void setSelectionScene(Scene scene)
    {
        _selectionScene = scene;
    }

    public Collection<ClientServerObject> getCurrentHighlights()
    {
        Scene scene = _selectionScene != null ? _selectionScene : _sceneManager.getSelectedScene();
        return scene == null ? new ArrayList<>() : scene.getHighlightDisplayer().getDisplayerParts();
    }

    public boolean isPartHighlighted(ClientServerObject part)
    {
        return getCurrentHighlights().contains(part);
    }

    public void registerNodeHighlightItemHandler(NodeHighlightItemHandler handler)
    {
        _handlers.add(handler);
    }

    public List<NodeHighlightItemHandler> getNodeHighlightItemHandlers()
    {
        return new ArrayList<>(_handlers);
    }
}
