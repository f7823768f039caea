// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.common;

import star.base.neo.NeoProperty;

public class DoubleWithUnits
{
    private final double _value;
    private final Units _units;

    public DoubleWithUnits(double value, Units units)
    {
        _value = value;
        _units = units;
    }

    public double getRawValue()
    {
        return _value;
    }

    public Units getUnits()
    {
        return _units;
    }

    public void get(String name, NeoProperty args)
    {
        args.put(name, _value);
    }

    @Override
    public String toString()
    {
        return "new DoubleWithUnits(" + _value + ", " + (_units == null ? "null" : _units.asJournalSymbol()) + ")";
    }
}
