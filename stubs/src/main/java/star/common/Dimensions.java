// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.common;

/**
 * The powers of the base quantities of a physical quantity; here only length is asked for.
 */
public class Dimensions
{
    private final int[] _dimensions = new int[1];

    public void setLength(int power)
    {
        _dimensions[0] = power;
    }

    public int[] getDimensions()
    {
        return _dimensions.clone();
    }
}
