// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.common;

/**
 * A value with its units, as an editor hands it to a quantity.
 */
public class ScalarPhysicalQuantityInput
{
    private final double _value;
    private final Units _units;

    public ScalarPhysicalQuantityInput(double value, Units units)
    {
        _value = value;
        _units = units;
    }

    public double getValue()
    {
        return _value;
    }

    public Units getUnits()
    {
        return _units;
    }

    @Override
    public String toString()
    {
        return _value + (_units == null ? "" : " " + _units.getPresentationName());
    }
}
