// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.common;

import star.base.neo.ClientServerObjectKey;
import star.base.neo.NamedObject;

public class Boundary
    extends NamedObject
    implements Selectable
{
    public Boundary(ClientServerObjectKey key)
    {
        super(key);
    }

    public Region getRegion()
    {
        return (Region) getParent().getParent();
    }
}
