// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.vis;

import star.base.neo.ClientServerObjectKey;

public class PartDisplayer
    extends Displayer
{
    public PartDisplayer(ClientServerObjectKey key)
    {
        super(key);
    }
}
