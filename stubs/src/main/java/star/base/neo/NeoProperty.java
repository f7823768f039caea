// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.base.neo;

import java.util.LinkedHashMap;
import java.util.Vector;

/**
 * A plain map of named values: arguments, responses and properties of server objects.
 */
public class NeoProperty
    extends LinkedHashMap<String, Object>
{
    public boolean getBoolean(String name)
    {
        Object v = get(name);
        return v != null && (Boolean) v;
    }

    public int getInt(String name)
    {
        Object v = get(name);
        return v == null ? 0 : ((Number) v).intValue();
    }

    public double getDouble(String name)
    {
        Object v = get(name);
        return v == null ? 0.0 : ((Number) v).doubleValue();
    }

    public String getString(String name)
    {
        Object v = get(name);
        return v == null ? null : v.toString();
    }

    public DoubleVector getDoubleVector(String name)
    {
        return (DoubleVector) get(name);
    }

    public ClientServerObjectKey getObjectKey(String name, Server registry)
    {
        Object v = get(name);
        return v instanceof ClientServerObject ? ((ClientServerObject) v).getObjectKey() : (ClientServerObjectKey) v;
    }

    @SuppressWarnings("unchecked")
    public <T> Vector<T> getObjectVector(String name, Server registry)
    {
        Vector<T> objects = new Vector<>();
        Object v = get(name);
        if (v != null) {
            for (Object o : (Iterable<?>) v) {
                objects.add((T) (o instanceof ClientServerObjectKey ? ((ClientServerObjectKey) o).getObject() : o));
            }
        }
        return objects;
    }
}
