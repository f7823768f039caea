// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.meshing;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.ClientServerObjectManager;

public class AutoMesherManager
    extends ClientServerObjectManager<ClientServerObject>
{
    public AutoMesherManager(ClientServerObjectKey key)
    {
        super(key);
    }

    public ClientServerObject hasMesher(Class<? extends ClientServerObject> type)
    {
        for (ClientServerObject mesher : getObjects()) {
            if (type.isInstance(mesher)) {
                return mesher;
            }
        }
        return null;
    }
}
