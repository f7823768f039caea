// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.common;

import star.base.neo.NamedObject;
import star.base.neo.ClientServerObjectKey;

public class Region
    extends NamedObject
{
    public Region(ClientServerObjectKey key)
    {
        super(key);
    }
}
