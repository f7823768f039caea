package star.surfacewrapper;

import java.awt.Dialog;
import org.openide.DialogDescriptor;
import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;

/**
 * The user, in tests: answers each dialog with the answer set beforehand, and keeps the last one asked.
 * Registered in the default Lookup (META-INF/services).
 */
public class AnsweringDialogDisplayer
    extends DialogDisplayer
{
    /**
     * Static, so the answer outlives a test. Unless a test sets another answer, each dialog is
     * dismissed as if closed.
     */
    static Object answer = NotifyDescriptor.CLOSED_OPTION;
    static NotifyDescriptor asked;

    @Override
    public Object notify(NotifyDescriptor descriptor)
    {
        asked = descriptor;
        return answer;
    }

    @Override
    public Dialog createDialog(DialogDescriptor descriptor)
    {
        // Any code that builds a dialog window fails the test here.
        throw new UnsupportedOperationException("no dialog windows in tests");
    }
}
