// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.base.neo;

import star.common.Units;

/**
 * A closed range of values, in the units it is given.
 */
public class ScalarRange
{
    private final double _min;
    private final double _max;
    private final Units _units;

    public ScalarRange(double min, double max)
    {
        this(min, max, null);
    }

    public ScalarRange(double min, double max, Units units)
    {
        _min = min;
        _max = max;
        _units = units;
    }

    public ScalarRange convertOutput(Units units)
    {
        return new ScalarRange(_min, _max, units);
    }

    public double getMin()
    {
        return _min;
    }

    public double getMax()
    {
        return _max;
    }

    public Units getUnits()
    {
        return _units;
    }

    public boolean contains(double value)
    {
        return value >= _min && value <= _max;
    }
}
