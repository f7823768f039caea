// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.coremodule.beaninfo;

import java.beans.PropertyEditorSupport;

public class EnableDisableEditor
    extends PropertyEditorSupport
{
}
