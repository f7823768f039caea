// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.base.neo;

/**
 * An enumeration value with a presentation name.
 */
public interface Localizable
{
    String getPresentationName();
}
