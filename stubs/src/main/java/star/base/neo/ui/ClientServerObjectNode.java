// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.base.neo.ui;

import java.beans.IntrospectionException;

import star.base.neo.ClientServerObject;
import star.coremodule.StarBeanNode;

public class ClientServerObjectNode
    extends StarBeanNode
{
    public ClientServerObjectNode(ClientServerObject object)
        throws IntrospectionException
    {
        super(object);
    }

    public ClientServerObjectNode(ClientServerObject object, ClientServerObject childrenSource)
        throws IntrospectionException
    {
        super(object, childrenSource);
    }
}
