// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.vis;

import star.base.neo.ClientServerObjectKey;
import star.base.neo.ClientServerObjectManager;

/**
 * The scenes of a simulation; the selected one is the scene the host window shows, if it is one of these.
 */
public class SceneManager
    extends ClientServerObjectManager<Scene>
{
    private final HighlightManager _highlightManager = new HighlightManager(this);

    public SceneManager(ClientServerObjectKey key)
    {
        super(key);
    }

    public Scene getSelectedScene()
    {
        Scene scene = VisRegistry.getDefault().getSelectedScene();
        return scene != null && scene.getSceneManager() == this ? scene : null;
    }

    public HighlightManager getHighlightManager()
    {
        return _highlightManager;
    }

    @Override
    public Class<Scene> getManagedType()
    {
        return Scene.class;
    }
}
