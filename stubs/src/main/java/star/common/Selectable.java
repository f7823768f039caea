// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.common;

/**
 * An object the user can select in the scene; the notifiers say what happened to it.
 */
public interface Selectable
{
    class SelectedNotifier
    {
        public SelectedNotifier(Selectable selectable)
        {
        }
    }

    class AddToSelectedNotifier
    {
        public AddToSelectedNotifier(Selectable selectable)
        {
        }
    }

    class DeselectedNotifier
    {
        public DeselectedNotifier(Selectable selectable)
        {
        }
    }
}
