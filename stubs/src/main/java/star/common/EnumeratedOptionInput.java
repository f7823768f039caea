// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.common;

/**
 * One constant of an option's enumeration, as an editor hands it back to the option.
 */
public class EnumeratedOptionInput<T extends Enum<T>>
{
    private final EnumeratedOption<T> _option;
    private final T _selected;

    public EnumeratedOptionInput(EnumeratedOption<T> option, T selected)
    {
        _option = option;
        _selected = selected;
    }

    public EnumeratedOption<T> getEnumeratedOption()
    {
        return _option;
    }

    public T getSelected()
    {
        return _selected;
    }

    @Override
    public String toString()
    {
        return _selected.toString();
    }
}
