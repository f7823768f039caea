// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.common;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;

public class EnumeratedOption<T extends Enum<T>>
    extends ClientServerObject
{
    public EnumeratedOption(ClientServerObjectKey key)
    {
        super(key);
    }
}
