// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.common;

import java.util.Collection;
import java.util.Vector;
import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.ServerObject;

/**
 * A group: its members are objects owned elsewhere (parts, boundaries, surfaces, shapes).
 */
public class ClientServerObjectGroup
    extends ClientServerObject
{
    public ClientServerObjectGroup(ClientServerObjectKey key)
    {
        super(key);
    }

    <T> Vector<T> members(Class<T> type)
    {
        Vector<T> objects = new Vector<>();
        for (ServerObject member : getServerObject().getMembers()) {
            Object o = member.getProxy();
            if (member.isAlive() && type.isInstance(o)) {
                objects.add(type.cast(o));
            }
        }
        return objects;
    }

    public void setObjects(Collection<?> objects)
    {
        getServerObject().getMembers().clear();
        for (Object o : objects) {
            getServerObject().getMembers().add(((ClientServerObject) o).getServerObject());
        }
        firePropertyChange("Objects");
        getChangedObservable().notifyObservers();
    }

    @Override
    public Collection<Object> getChildren()
    {
        return members(Object.class);
    }
}
