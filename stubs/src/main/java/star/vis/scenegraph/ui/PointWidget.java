// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.vis.scenegraph.ui;

import star.base.neo.DoubleVector;
import star.vis.PointNotifier;
import star.vis.scenegraph.DrawableScene;

/**
 * The draggable point of a 3D scene. The stand-in's scene draws no 3D point and offers no drag: the point is moved
 * through its coordinates.
 */
public class PointWidget
{
    public PointWidget(DrawableScene scene)
    {
    }

    public void show(PointNotifier.PointNotifyReceiver receiver)
    {
    }

    public void hide(PointNotifier.PointNotifyReceiver receiver)
    {
    }

    public void lockAxes(boolean[] locked, double[] at)
    {
    }

    public void setPosition(DoubleVector position)
    {
    }

    public void finish()
    {
    }
}
