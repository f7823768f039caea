// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.base.neo;

/**
 * Watches a NeoSubject.
 */
public abstract class NeoObserver
{
    public abstract void update(NeoSubject subject, Object arg);
}
