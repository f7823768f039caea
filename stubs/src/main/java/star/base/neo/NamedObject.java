// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.base.neo;

/**
 * A server object with a presentation name.
 */
public class NamedObject
    extends ClientServerObject
{
    public NamedObject(ClientServerObjectKey key)
    {
        super(key);
    }
}
