// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.common;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.DoubleVector;

/**
 * A vector held in SI units (the internal units here); the origin until one is set.
 */
public class VectorPhysicalQuantity
    extends ClientServerObject
{
    public VectorPhysicalQuantity(ClientServerObjectKey key)
    {
        super(key);
    }

    public DoubleVector getInternalVector()
    {
        DoubleVector vector = getDoubleVector("Vector");
        return vector == null ? new DoubleVector(new double[3]) : vector;
    }

    public void setInternalVector(DoubleVector vector)
    {
        set("Vector", vector);
    }

    public DoubleVector getSIVector()
    {
        return getInternalVector();
    }

    public VectorPhysicalQuantityInput getInput()
    {
        return new VectorPhysicalQuantityInput(getInternalVector(), (Units) getServerObject().getProperties().get("Units"));
    }

    public void setInput(VectorPhysicalQuantityInput input)
    {
        set("Units", input.getUnits());
        setInternalVector(input.getVector());
    }

    @Override
    public String toString()
    {
        return getInput().toString();
    }
}
