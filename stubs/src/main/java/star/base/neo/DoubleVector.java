// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.base.neo;

import java.util.Vector;

public class DoubleVector
    extends Vector<Double>
{
    public DoubleVector(double[] values)
    {
        for (double v : values) {
            add(v);
        }
    }

    public double[] toDoubleArray()
    {
        double[] values = new double[size()];
        for (int i = 0; i < values.length; i++) {
            values[i] = get(i);
        }
        return values;
    }
}
