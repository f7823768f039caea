// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.common.ui;

import java.beans.IntrospectionException;

import star.base.neo.ui.NamedObjectNode;
import star.common.Model;

public class ModelNode
    extends NamedObjectNode
{
    public ModelNode(Model model)
        throws IntrospectionException
    {
        super(model);
    }
}
