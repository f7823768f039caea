// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.common;

import star.base.neo.DoubleVector;

public class VectorPhysicalQuantityInput
{
    private final DoubleVector _vector;
    private final Units _units;

    public VectorPhysicalQuantityInput(DoubleVector vector, Units units)
    {
        _vector = vector;
        _units = units;
    }

    public DoubleVector getVector()
    {
        return _vector;
    }

    public Units getUnits()
    {
        return _units;
    }

    @Override
    public String toString()
    {
        return _vector + (_units == null ? "" : " " + _units.getPresentationName());
    }
}
