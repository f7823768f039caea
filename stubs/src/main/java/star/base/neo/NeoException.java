// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.base.neo;

public class NeoException
    extends RuntimeException
{
    public NeoException(String message)
    {
        super(message);
    }
}
