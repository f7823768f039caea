// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.vis;

/**
 * Tells a receiver where a point widget's point is: while it moves, and when it is placed.
 */
public abstract class PointNotifier
{
    public abstract static class PointNotifyReceiver
    {
        protected abstract void changedEvent(double[] point);

        protected abstract void applyEvent(double[] point);

        /** The point widget moves the point. */
        public final void fireChanged(double[] point)
        {
            changedEvent(point);
        }

        /** The point widget places the point. */
        public final void fireApply(double[] point)
        {
            applyEvent(point);
        }
    }
}
