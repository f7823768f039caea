// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.meshing;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.common.ConditionManager;

public class AutoMeshDefaultValuesManager
    extends ConditionManager
{
    public AutoMeshDefaultValuesManager(ClientServerObjectKey key)
    {
        super(key);
    }

    public ClientServerObject has(Class<? extends ClientServerObject> type)
    {
        for (ClientServerObject value : getObjects()) {
            if (type.isInstance(value)) {
                return value;
            }
        }
        return null;
    }

    public ClientServerObject get(Class<? extends ClientServerObject> type)
    {
        return has(type);
    }
}
