// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.common;

public class BoundedScalarInputEditor
    extends ScalarPhysicalQuantityInputEditor
{
    @Override
    public void setAsText(String text)
    {
        BoundedScalarInput old = (BoundedScalarInput) getValue();
        setValue(new BoundedScalarInput(old.getRange(), Double.parseDouble(text.trim()), old.getUnits()));
    }
}
