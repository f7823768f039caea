// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.common;

import star.base.neo.ClientServerObjectKey;
import star.base.neo.NamedObject;

public class Units
    extends NamedObject
{
    public Units(ClientServerObjectKey key)
    {
        super(key);
    }

    public int[] getDimensions()
    {
        return (int[]) getServerObject().getProperties().get("Dimensions");
    }
}
