// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.common;

import java.lang.reflect.ParameterizedType;
import java.util.Arrays;
import java.util.List;
import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;

/**
 * A choice among the constants of an enumeration; the server holds the index of the selected one.
 */
public class EnumeratedOption<T extends Enum<T>>
    extends ClientServerObject
{
    public EnumeratedOption(ClientServerObjectKey key)
    {
        super(key);
    }

    @SuppressWarnings("unchecked")
    private Class<T> getEnumType()
    {
        Class<?> c = getClass();
        while (!(c.getGenericSuperclass() instanceof ParameterizedType)) {
            c = c.getSuperclass();
        }
        return (Class<T>) ((ParameterizedType) c.getGenericSuperclass()).getActualTypeArguments()[0];
    }

    public List<T> getElements()
    {
        return Arrays.asList(getEnumType().getEnumConstants());
    }

    public int getSelected()
    {
        return getInt("Selected");
    }

    public EnumeratedOptionInput<T> getSelectedInput()
    {
        return new EnumeratedOptionInput<>(this, getEnumType().getEnumConstants()[getSelected()]);
    }

    public void setSelectedInput(EnumeratedOptionInput<?> input)
    {
        set("Selected", input.getSelected().ordinal());
    }
}
