// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.base.neo.ui;

import java.beans.IntrospectionException;

import star.base.neo.ClientServerObject;
import star.base.neo.NamedObject;

public class NamedObjectNode
    extends ClientServerObjectNode
{
    public NamedObjectNode(NamedObject object)
        throws IntrospectionException
    {
        super(object);
    }

    public NamedObjectNode(NamedObject object, ClientServerObject childrenSource)
        throws IntrospectionException
    {
        super(object, childrenSource);
    }

    @Override
    public boolean canRename()
    {
        return true;
    }
}
