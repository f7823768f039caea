// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.common.ui;

import java.beans.IntrospectionException;

import star.base.neo.ClientServerObject;
import star.base.neo.ui.NamedObjectNode;
import star.common.SeedPoint;

public class SeedPointNode
    extends NamedObjectNode
{
    public SeedPointNode(SeedPoint point, ClientServerObject childrenSource)
        throws IntrospectionException
    {
        super(point, childrenSource);
    }
}
