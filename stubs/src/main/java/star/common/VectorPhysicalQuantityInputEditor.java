// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.common;

import java.beans.PropertyEditorSupport;
import java.util.stream.Collectors;

import star.base.neo.DoubleVector;

/**
 * The property sheet's text of a vector: "x, y, z" in the vector's units; other text is refused.
 */
public class VectorPhysicalQuantityInputEditor
    extends PropertyEditorSupport
{
    @Override
    public String getAsText()
    {
        return ((VectorPhysicalQuantityInput) getValue()).getVector().stream().map(String::valueOf).collect(Collectors.joining(", "));
    }

    @Override
    public void setAsText(String text)
    {
        String[] xyz = text.split(",");
        if (xyz.length != 3) {
            throw new IllegalArgumentException("Type the vector as x, y, z.");
        }
        double[] vector = new double[3];
        for (int i = 0; i < 3; i++) {
            vector[i] = Double.parseDouble(xyz[i].trim());
        }
        setValue(new VectorPhysicalQuantityInput(new DoubleVector(vector), ((VectorPhysicalQuantityInput) getValue()).getUnits()));
    }
}
