// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.base.neo;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The server side of one object: its class, parent, presentation name, properties, named sub-objects and members.
 */
public class ServerObject
{
    private final Server _server;
    private final Class<? extends ClientServerObject> _type;
    private final ServerObject _parent;
    private String _presentationName;
    private final NeoProperty _properties = new NeoProperty();
    private final Map<String, ServerObject> _subObjects = new LinkedHashMap<>();
    private final List<ServerObject> _members = new ArrayList<>();
    private final ClientServerObjectKey _key = new ClientServerObjectKey(this);
    private boolean _alive = true;

    ServerObject(Server server, Class<? extends ClientServerObject> type, ServerObject parent, String presentationName)
    {
        _server = server;
        _type = type;
        _parent = parent;
        _presentationName = presentationName;
    }

    public Server getServer()
    {
        return _server;
    }

    public Class<? extends ClientServerObject> getType()
    {
        return _type;
    }

    public ServerObject getParent()
    {
        return _parent;
    }

    public String getPresentationName()
    {
        return _presentationName;
    }

    public void setPresentationName(String name)
    {
        _presentationName = name;
    }

    public NeoProperty getProperties()
    {
        return _properties;
    }

    public ServerObject getSubObject(String name)
    {
        return _subObjects.get(name);
    }

    public Map<String, ServerObject> getSubObjectsView()
    {
        return _subObjects;
    }

    public void putSubObject(String name, ServerObject o)
    {
        _subObjects.put(name, o);
    }

    public List<ServerObject> getMembers()
    {
        return _members;
    }

    public ServerObject addMember(Class<? extends ClientServerObject> type, String presentationName)
    {
        ServerObject member = _server.create(type, this, presentationName);
        _members.add(member);
        return member;
    }

    public void destroy()
    {
        _alive = false;
        if (_parent != null) {
            _parent._members.remove(this);
            _parent._subObjects.values().remove(this);
        }
        if (_key.hasObject()) {
            _key.getObject().getChangedObservable().notifyObservers();
        }
        if (_parent != null && _parent._key.hasObject()) {
            _parent._key.getObject().getChangedObservable().notifyObservers();
        }
    }

    public boolean isAlive()
    {
        return _alive;
    }

    public ClientServerObjectKey getKey()
    {
        return _key;
    }

    @SuppressWarnings("unchecked")
    public <T extends ClientServerObject> T getProxy()
    {
        return (T) _key.getObject();
    }
}
