// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.common;

import star.base.neo.ClientServerObjectKey;
import star.base.neo.NamedObject;

public class Model
    extends NamedObject
{
    public Model(ClientServerObjectKey key)
    {
        super(key);
    }

    public ModelManager getModelManager()
    {
        return (ModelManager) getParent();
    }

    public PhysicsContinuum getContinuum()
    {
        return (PhysicsContinuum) getModelManager().getParent();
    }
}
