// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.vis.scenegraph;

import star.vis.Scene;

/**
 * What the scene draws, and the tool that picks in it.
 */
public class DrawableScene
{
    private final SelectTool _selectTool;

    public DrawableScene(Scene scene)
    {
        _selectTool = new SelectTool(scene);
    }

    public SelectTool getSelectTool()
    {
        return _selectTool;
    }
}
