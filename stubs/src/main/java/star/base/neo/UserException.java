// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.base.neo;

/**
 * An error the user made: shown to the user as it is.
 */
public class UserException
    extends NeoException
{
    public UserException(String message)
    {
        super(message);
    }
}
