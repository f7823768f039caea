// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.common;

import star.base.neo.ClientServerObjectKey;
import star.base.neo.NamedObject;
import star.locale.annotation.StarBeanProperty;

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

    @StarBeanProperty(display = "Coordinates", hint = "The location of the seed point")
    public VectorPhysicalQuantityInput getCoordinatesInput()
    {
        return getCoordinates().getInput();
    }

    public void setCoordinatesInput(VectorPhysicalQuantityInput input)
    {
        getCoordinates().setInput(input);
    }
}
