// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.vis;

import star.base.neo.ClientServerObjectKey;
import star.base.neo.DoubleVector;
import star.common.PartGroup;

/**
 * Shows its parts in the scene: surface or not, mesh or not, in the parts' colours or its own (colour mode 1).
 */
public class PartDisplayer
    extends Displayer
{
    public PartDisplayer(ClientServerObjectKey key)
    {
        super(key);
    }

    public PartGroup getParts()
    {
        return (PartGroup) getClientServerObject("Parts");
    }

    public boolean getSurface()
    {
        return getBoolean("Surface");
    }

    public boolean getMesh()
    {
        return getBoolean("Mesh");
    }

    public void setMesh(boolean mesh)
    {
        set("Mesh", mesh);
    }

    public int getColorMode()
    {
        return getInt("ColorMode");
    }

    public void setColorMode(int mode)
    {
        set("ColorMode", mode);
    }

    public DoubleVector getDisplayerColor()
    {
        return getDoubleVector("DisplayerColor");
    }

    public void setDisplayerColor(DoubleVector color)
    {
        set("DisplayerColor", color);
    }
}
