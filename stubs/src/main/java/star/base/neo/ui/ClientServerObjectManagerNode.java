// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.base.neo.ui;

import java.beans.IntrospectionException;

import star.base.neo.ClientServerObjectManager;

public class ClientServerObjectManagerNode
    extends ClientServerObjectNode
{
    public ClientServerObjectManagerNode(ClientServerObjectManager<?> manager)
        throws IntrospectionException
    {
        super(manager);
    }
}
