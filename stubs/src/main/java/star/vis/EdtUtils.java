// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.vis;

import javax.swing.SwingUtilities;

public class EdtUtils
{
    public static void invokeLater(Runnable runnable)
    {
        SwingUtilities.invokeLater(runnable);
    }
}
