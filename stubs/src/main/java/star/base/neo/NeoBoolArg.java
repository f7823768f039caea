// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.base.neo;

public class NeoBoolArg
    implements NeoJournableArgument
{
    private final boolean _value;

    public NeoBoolArg(boolean value)
    {
        _value = value;
    }

    public String toJournalString()
    {
        return Boolean.toString(_value);
    }
}
