// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.base.neo;

import star.common.DoubleWithUnits;

public class DoubleWithUnitsArg
    implements NeoJournableArgument
{
    private final DoubleWithUnits _value;

    public DoubleWithUnitsArg(DoubleWithUnits value)
    {
        _value = value;
    }

    public String toJournalString()
    {
        return _value.toString();
    }
}
