// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.vis;

/**
 * The client's scenes: the selected one is the scene the host window shows.
 */
public class VisRegistry
{
    private static final VisRegistry DEFAULT = new VisRegistry();
    private Scene _selectedScene;

    public static VisRegistry getDefault()
    {
        return DEFAULT;
    }

    public Scene getSelectedScene()
    {
        return _selectedScene;
    }

    public void setSelectedScene(Scene scene)
    {
        _selectedScene = scene;
    }
}
