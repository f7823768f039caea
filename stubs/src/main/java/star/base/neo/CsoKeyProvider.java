// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.base.neo;

/**
 * Anything that names a server object.
 */
public interface CsoKeyProvider
{
}
