// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.vis.scenegraph.ui;

import java.util.ArrayList;
import java.util.List;

import star.base.neo.DoubleVector;
import star.vis.PointNotifier;
import star.vis.scenegraph.DrawableScene;

/**
 * A point shown in the scene while a receiver watches it, with the axes it may not move along.
 */
public class PointWidget
{
    private final List<PointNotifier.PointNotifyReceiver> _receivers = new ArrayList<>();
    private double[] _position = new double[3];
    private boolean[] _lockedAxes = new boolean[3];

    public PointWidget(DrawableScene scene)
    {
    }

    public void show(PointNotifier.PointNotifyReceiver receiver)
    {
        _receivers.add(receiver);
    }

    public void hide(PointNotifier.PointNotifyReceiver receiver)
    {
        _receivers.remove(receiver);
    }

    public boolean isVisible()
    {
        return !_receivers.isEmpty();
    }

    public void lockAxes(boolean[] locked, double[] at)
    {
        _lockedAxes = locked.clone();
        _position = at.clone();
    }

    public boolean[] getLockedAxes()
    {
        return _lockedAxes.clone();
    }

    public void setPosition(DoubleVector position)
    {
        _position = position.toDoubleArray();
    }

    public double[] getPosition()
    {
        return _position.clone();
    }

    public void finish()
    {
        _receivers.clear();
    }

    @Override
    public String toString()
    {
        return String.format("Point (%g, %g, %g)", _position[0], _position[1], _position[2]);
    }
}
