// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.vis.ui;

import star.vis.Scene;

public class LayoutUtil
{
    /** A scene a layout view shows has its "ReferencedByLayoutView" flag set. */
    public static boolean isReferencedByLayoutView(Scene scene)
    {
        return scene.getBoolean("ReferencedByLayoutView");
    }
}
