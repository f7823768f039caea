// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.vis;

import star.base.neo.NamedObject;
import star.base.neo.ClientServerObjectKey;

public class Scene
    extends NamedObject
{
    public Scene(ClientServerObjectKey key)
    {
        super(key);
    }
}
