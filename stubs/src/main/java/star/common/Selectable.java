// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.common;

/**
 * An object the user can select in the scene; the notifiers say what happened to it.
 */
public interface Selectable
{
    class Notifier
    {
        private final Selectable _selectable;

        Notifier(Selectable selectable)
        {
            _selectable = selectable;
        }

        public Selectable getSelectable()
        {
            return _selectable;
        }
    }

    class SelectedNotifier
        extends Notifier
    {
        public SelectedNotifier(Selectable selectable)
        {
            super(selectable);
        }
    }

    class AddToSelectedNotifier
        extends Notifier
    {
        public AddToSelectedNotifier(Selectable selectable)
        {
            super(selectable);
        }
    }

    class DeselectedNotifier
        extends Notifier
    {
        public DeselectedNotifier(Selectable selectable)
        {
            super(selectable);
        }
    }
}
