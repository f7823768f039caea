// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.base.neo;

/**
 * A server object with a presentation name; named objects sort by it.
 */
public class NamedObject
    extends ClientServerObject
    implements Comparable<NamedObject>
{
    public NamedObject(ClientServerObjectKey key)
    {
        super(key);
    }

    @Override
    public int compareTo(NamedObject other)
    {
        return getPresentationName().compareTo(other.getPresentationName());
    }
}
