// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.common;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.NeoErrorManager;
import star.base.neo.ScalarRange;
import star.base.neo.UserException;

public class ScalarPhysicalQuantity
    extends ClientServerObject
{
    public ScalarPhysicalQuantity(ClientServerObjectKey key)
    {
        super(key);
    }

    public double getValue()
    {
        return getDouble("Value");
    }

    public Units getUnits()
    {
        return (Units) getServerObject().getProperties().get("Units");
    }

    public ScalarPhysicalQuantityInput getInput()
    {
        return new ScalarPhysicalQuantityInput(getValue(), getUnits());
    }

    public void setInput(ScalarPhysicalQuantityInput input)
    {
        set("Units", input.getUnits());
        set("Value", input.getValue());
    }

    /**
     * A value outside the input's range is refused with an error.
     */
    public void setInput(BoundedScalarInput input)
    {
        ScalarRange range = input.getRange();
        if (!range.contains(input.getValue())) {
            NeoErrorManager.getSingleton().notify(new UserException(
                    "The value must be between " + range.getMin() + " and " + range.getMax() + "."));
            return;
        }
        setInput((ScalarPhysicalQuantityInput) input);
    }

    @Override
    public String toString()
    {
        return getInput().toString();
    }
}
