// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.base.neo;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Vector;

/**
 * A server object that holds other objects: its members.
 */
public class ClientServerObjectManager<T extends ClientServerObject>
    extends ClientServerObject
{
    public ClientServerObjectManager(ClientServerObjectKey key)
    {
        super(key);
    }

    @SuppressWarnings("unchecked")
    public Collection<T> getObjects()
    {
        Vector<T> objects = new Vector<>();
        for (ServerObject member : new ArrayList<>(getServerObject().getMembers())) {
            objects.add((T) member.getKey().getObject());
        }
        return objects;
    }

    public T getObject(String presentationName)
    {
        for (T o : getObjects()) {
            if (o.getPresentationName().equals(presentationName)) {
                return o;
            }
        }
        return null;
    }

    public void remove(T object)
    {
        object.getServerObject().destroy();
    }

    public Class<? extends ClientServerObject> getManagedType()
    {
        return ClientServerObject.class;
    }

    public String formatDisplayNameForCopy(T object)
    {
        return "Copy of " + object.getPresentationName();
    }

    @Override
    public Collection<Object> getChildren()
    {
        return new ArrayList<Object>(getObjects());
    }
}
