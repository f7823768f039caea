// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.vis.scenegraph.ui;

import java.util.ArrayList;
import java.util.List;

import star.base.neo.ClientServerObject;
import star.base.neo.DoubleVector;
import star.common.PartsProviderUtilities;
import star.vis.PointNotifier;
import star.vis.scenegraph.DrawableInteractor;
import star.vis.scenegraph.DrawableScene;

/**
 * The point of a scene that the user places. The stand-in's scene draws no 3D point: a pick of a part that has a
 * position places the point there (its locked axes keep their value) and tells the receivers it is shown for.
 */
public class PointWidget
    implements DrawableInteractor.PickListener
{
    private final List<PointNotifier.PointNotifyReceiver> _receivers = new ArrayList<>();
    private double[] _position = new double[3];
    private boolean[] _locked = new boolean[3];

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

    public void lockAxes(boolean[] locked, double[] at)
    {
        _locked = locked.clone();
        _position = at.clone();
    }

    public void setPosition(DoubleVector position)
    {
        _position = position.toDoubleArray();
    }

    @Override
    public void pick(ClientServerObject picked)
    {
        DoubleVector at = PartsProviderUtilities.getPosition(picked);
        if (at == null || _receivers.isEmpty()) {
            return;
        }
        for (int i = 0; i < 3; i++) {
            _position[i] = _locked[i] ? _position[i] : at.get(i);
        }
        for (PointNotifier.PointNotifyReceiver receiver : new ArrayList<>(_receivers)) {
            receiver.fireChanged(_position.clone());
            receiver.fireApply(_position.clone());
        }
    }

    public void finish()
    {
        _receivers.clear();
    }
}
