// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.base.neo;

import java.util.Vector;

public class BooleanVector
    extends Vector<Boolean>
{
    public BooleanVector(boolean[] values)
    {
        for (boolean v : values) {
            add(v);
        }
    }

    public boolean[] toBooleanArray()
    {
        boolean[] values = new boolean[size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = get(i);
        }
        return values;
    }
}
