// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.common;

import star.base.neo.ScalarRange;

/**
 * A scalar input that may only hold values of its range.
 */
public class BoundedScalarInput
    extends ScalarPhysicalQuantityInput
{
    private final ScalarRange _range;

    public BoundedScalarInput(ScalarRange range, ScalarPhysicalQuantity quantity)
    {
        this(range, quantity.getValue(), quantity.getUnits());
    }

    public BoundedScalarInput(ScalarRange range, double value, Units units)
    {
        super(value, units);
        _range = range;
    }

    public ScalarRange getRange()
    {
        return _range;
    }
}
