// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.base.neo;

/**
 * Names one object of the stand-in server; gives its one client proxy.
 */
public class ClientServerObjectKey
{
    private final ServerObject _serverObject;
    private ClientServerObject _object;

    ClientServerObjectKey(ServerObject serverObject)
    {
        _serverObject = serverObject;
    }

    public ServerObject getServerObject()
    {
        return _serverObject;
    }

    boolean hasObject()
    {
        return _object != null;
    }

    public synchronized ClientServerObject getObject()
    {
        if (_object == null) {
            try {
                _object = _serverObject.getType().getConstructor(ClientServerObjectKey.class).newInstance(this);
            } catch (ReflectiveOperationException e) {
                throw new NeoException("Cannot make the client object of " + _serverObject.getType().getName() + ": " + e);
            }
        }
        return _object;
    }
}
