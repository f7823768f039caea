// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.meshing;

import star.base.neo.ClientServerObjectKey;
import star.common.ConditionManager;

public class MeshValueManager
    extends ConditionManager
{
    public MeshValueManager(ClientServerObjectKey key)
    {
        super(key);
    }
}
