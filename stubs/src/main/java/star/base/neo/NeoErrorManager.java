// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.base.neo;

import java.awt.GraphicsEnvironment;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;

/**
 * Shows an error's message to the user, and keeps the last one.
 */
public class NeoErrorManager
{
    private static final NeoErrorManager SINGLETON = new NeoErrorManager();
    private Throwable _lastNotified;

    public static NeoErrorManager getSingleton()
    {
        return SINGLETON;
    }

    public void notify(Throwable e)
    {
        _lastNotified = e;
        if (!GraphicsEnvironment.isHeadless()) {
            DialogDisplayer.getDefault().notifyLater(
                    new NotifyDescriptor.Message(e.getMessage(), NotifyDescriptor.ERROR_MESSAGE));
        }
    }

    public Throwable getLastNotified()
    {
        return _lastNotified;
    }
}
