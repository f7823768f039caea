// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.coremodule.services;

/**
 * The user's visualization settings: whether a selection is highlighted in the scene, and the pick tolerance.
 */
public class VisSettings
{
    private static final VisSettings DEFAULT = new VisSettings();
    private boolean _highlight;
    private double _edgePickTolerance = 0.005;

    public static VisSettings getDefault()
    {
        return DEFAULT;
    }

    public boolean isHighlight()
    {
        return _highlight;
    }

    public void setHighlight(boolean highlight)
    {
        _highlight = highlight;
    }

    public double getEdgePickTolerance()
    {
        return _edgePickTolerance;
    }
}
