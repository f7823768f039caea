// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.coremodule.beaninfo;

import java.beans.PropertyEditorSupport;

/**
 * A boolean property shown as Enabled / Disabled.
 */
public class EnableDisableEditor
    extends PropertyEditorSupport
{
    private static final String[] TAGS = {"Enabled", "Disabled"};

    @Override
    public String[] getTags()
    {
        return TAGS;
    }

    @Override
    public String getAsText()
    {
        return Boolean.TRUE.equals(getValue()) ? TAGS[0] : TAGS[1];
    }

    @Override
    public void setAsText(String text)
    {
        setValue(TAGS[0].equals(text));
    }
}
