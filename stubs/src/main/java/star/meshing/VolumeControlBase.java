// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.meshing;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;

public class VolumeControlBase
    extends ClientServerObject
{
    public VolumeControlBase(ClientServerObjectKey key)
    {
        super(key);
    }

    public boolean getVolumeControlBaseSizeOption()
    {
        return getBoolean("VolumeControlBaseSizeOption");
    }

    public void setVolumeControlBaseSizeOption(boolean customize)
    {
        set("VolumeControlBaseSizeOption", customize);
    }
}
