// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.common;

import java.beans.PropertyEditorSupport;

/**
 * The property sheet's text of a quantity: its value, typed in the quantity's units; text that is no number is refused.
 */
public class ScalarPhysicalQuantityInputEditor
    extends PropertyEditorSupport
{
    @Override
    public String getAsText()
    {
        return String.valueOf(((ScalarPhysicalQuantityInput) getValue()).getValue());
    }

    @Override
    public void setAsText(String text)
    {
        setValue(new ScalarPhysicalQuantityInput(Double.parseDouble(text.trim()), ((ScalarPhysicalQuantityInput) getValue()).getUnits()));
    }
}
