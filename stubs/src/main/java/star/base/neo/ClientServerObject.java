// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.base.neo;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeListenerProxy;
import java.beans.PropertyChangeSupport;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Map;

/**
 * The client's proxy of one object of the stand-in server.
 */
public class ClientServerObject
    implements NeoJournableArgument, CsoKeyProvider
{
    private final ClientServerObjectKey _key;
    private final PropertyChangeSupport _propertyChangeSupport = new PropertyChangeSupport(this);
    private final NeoSubject _changedObservable = new NeoSubject();
    private final NeoSubject _propertyChangeObservable = new NeoSubject();

    public ClientServerObject(ClientServerObjectKey key)
    {
        _key = key;
    }

    public ClientServerObjectKey getObjectKey()
    {
        return _key;
    }

    public ServerObject getServerObject()
    {
        return _key.getServerObject();
    }

    public Server getObjectRegistry()
    {
        return getServerObject().getServer();
    }

    public ClientServerObject getParent()
    {
        ServerObject parent = getServerObject().getParent();
        return parent == null ? null : parent.getKey().getObject();
    }

    public boolean isConnected()
    {
        return getServerObject().isAlive();
    }

    public String getPresentationName()
    {
        return getServerObject().getPresentationName();
    }

    public void setPresentationName(String name)
    {
        String old = getPresentationName();
        getServerObject().setPresentationName(name);
        firePropertyChange("PresentationName", old, name);
    }

    public NeoProperty execute(String command)
    {
        return execute(command, new NeoProperty());
    }

    public NeoProperty execute(String command, NeoProperty args)
    {
        return getObjectRegistry().execute(getServerObject(), command, args);
    }

    public NeoProperty executeAndWait(String command, NeoProperty args)
    {
        return execute(command, args);
    }

    public boolean getBoolean(String name)
    {
        return getServerObject().getProperties().getBoolean(name);
    }

    public int getInt(String name)
    {
        return getServerObject().getProperties().getInt(name);
    }

    public double getDouble(String name)
    {
        return getServerObject().getProperties().getDouble(name);
    }

    public String getString(String name)
    {
        return getServerObject().getProperties().getString(name);
    }

    public DoubleVector getDoubleVector(String name)
    {
        return getServerObject().getProperties().getDoubleVector(name);
    }

    public BooleanVector getBooleanVector(String name)
    {
        return (BooleanVector) getServerObject().getProperties().get(name);
    }

    public NeoProperty getNeoProperty(String name)
    {
        return (NeoProperty) getServerObject().getProperties().get(name);
    }

    public void set(String name, Object value)
    {
        Object old = getServerObject().getProperties().put(name, value);
        firePropertyChange(name, old, value);
    }

    public void copyProperties(ClientServerObject source)
    {
        copyProperties(source.getServerObject(), getServerObject());
        firePropertyChange("Properties");
    }

    private static void copyProperties(ServerObject from, ServerObject to)
    {
        to.getProperties().putAll(from.getProperties());
        for (Map.Entry<String, ServerObject> e : from.getSubObjectsView().entrySet()) {
            ServerObject target = to.getSubObject(e.getKey());
            if (target != null && e.getValue() != null) {
                copyProperties(e.getValue(), target);
            }
        }
    }

    public ClientServerObject getClientServerObject(String name)
    {
        ServerObject sub = getServerObject().getSubObject(name);
        return sub == null ? null : sub.getKey().getObject();
    }

    public Collection<Object> getChildren()
    {
        return new ArrayList<>();
    }

    public void firePropertyChange(String name)
    {
        firePropertyChange(name, null, null);
    }

    public void firePropertyChange(String name, Object oldValue, Object newValue)
    {
        _propertyChangeSupport.firePropertyChange(name, oldValue, newValue);
        _propertyChangeObservable.notifyObservers(name);
    }

    public void addPropertyChangeListener(PropertyChangeListener listener)
    {
        _propertyChangeSupport.addPropertyChangeListener(listener);
    }

    public void addPropertyChangeListener(String name, PropertyChangeListener listener)
    {
        _propertyChangeSupport.addPropertyChangeListener(name, listener);
    }

    /** Removes the listener, also where it was added for one property name (as a weak listener's clean-up asks). */
    public void removePropertyChangeListener(PropertyChangeListener listener)
    {
        _propertyChangeSupport.removePropertyChangeListener(listener);
        for (PropertyChangeListener named : _propertyChangeSupport.getPropertyChangeListeners()) {
            if (named instanceof PropertyChangeListenerProxy && ((PropertyChangeListenerProxy) named).getListener() == listener) {
                _propertyChangeSupport.removePropertyChangeListener(named);
            }
        }
    }

    public NeoSubject getChangedObservable()
    {
        return _changedObservable;
    }

    public NeoSubject getPropertyChangeObservable()
    {
        return _propertyChangeObservable;
    }

    public String asJournalSymbol()
    {
        ClientServerObject parent = getParent();
        return parent == null ? "simulation" : parent.journalChild(this);
    }

    public String journalChild(ClientServerObject child)
    {
        for (Map.Entry<String, ServerObject> e : getServerObject().getSubObjectsView().entrySet()) {
            if (e.getValue() == child.getServerObject()) {
                return asJournalSymbol() + ".getClientServerObject(\"" + e.getKey() + "\")";
            }
        }
        return asJournalSymbol() + ".getObject(\"" + child.getPresentationName() + "\")";
    }

    public String toJournalString()
    {
        return asJournalSymbol();
    }

    public void methodToJournal(String method)
    {
        methodToJournal(method, new NeoJournableArgument[0]);
    }

    public void methodToJournal(String method, NeoJournableArgument[] args)
    {
        methodToJournal(method, args, null, null);
    }

    public void methodToJournal(String method, ClientServerObject result, Class<?> resultType)
    {
        methodToJournal(method, new NeoJournableArgument[0], result, resultType);
    }

    public void methodToJournal(String method, NeoJournableArgument[] args, ClientServerObject result, Class<?> resultType)
    {
        StringBuilder line = new StringBuilder();
        if (result != null) {
            line.append(resultType.getSimpleName()).append(" ").append(journalVariable(result)).append(" = ");
        }
        line.append(asJournalSymbol()).append(".").append(method).append("(");
        for (int i = 0; i < args.length; i++) {
            line.append(i > 0 ? ", " : "").append(args[i].toJournalString());
        }
        getObjectRegistry().journal(line.append(");").toString());
    }

    private static String journalVariable(ClientServerObject o)
    {
        String name = o.getPresentationName() == null ? "object" : o.getPresentationName().replaceAll("[^A-Za-z0-9]", "");
        return name.isEmpty() ? "object" : Character.toLowerCase(name.charAt(0)) + name.substring(1);
    }

    @Override
    public String toString()
    {
        return getPresentationName();
    }
}
