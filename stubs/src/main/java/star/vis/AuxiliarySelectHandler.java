// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.vis;

import java.awt.event.MouseEvent;

import star.vis.scenegraph.DrawableScene;

/**
 * Takes the clicks in a scene while a tool works in it; true when it handled the click.
 */
public abstract class AuxiliarySelectHandler
{
    public abstract boolean handleClick(MouseEvent e, DrawableScene scene);
}
