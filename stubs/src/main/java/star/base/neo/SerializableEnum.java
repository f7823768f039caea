// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.base.neo;

/**
 * An enumeration value the server knows by its number.
 */
public interface SerializableEnum
{
    int getValue();
}
