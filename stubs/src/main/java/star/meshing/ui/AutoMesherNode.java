// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.meshing.ui;

import java.beans.IntrospectionException;

import star.base.neo.NamedObject;
import star.base.neo.ui.NamedObjectNode;

public class AutoMesherNode
    extends NamedObjectNode
{
    public AutoMesherNode(NamedObject mesher)
        throws IntrospectionException
    {
        super(mesher);
    }
}
