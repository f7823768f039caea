// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.common;

import star.base.neo.ClientServerObjectKey;
import star.base.neo.NamedObject;

public class SeedPoint
    extends NamedObject
{
    public SeedPoint(ClientServerObjectKey key)
    {
        super(key);
    }

    public VectorPhysicalQuantity getCoordinates()
    {
        return (VectorPhysicalQuantity) getClientServerObject("Coordinates");
    }
}
