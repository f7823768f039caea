// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.common;

import java.beans.PropertyEditorSupport;

public class BoundedScalarInputEditor
    extends PropertyEditorSupport
{
    @Override
    public String getAsText()
    {
        return String.valueOf(((BoundedScalarInput) getValue()).getValue());
    }

    @Override
    public void setAsText(String text)
    {
        BoundedScalarInput old = (BoundedScalarInput) getValue();
        setValue(new BoundedScalarInput(old.getRange(), Double.parseDouble(text.trim()), old.getUnits()));
    }
}
