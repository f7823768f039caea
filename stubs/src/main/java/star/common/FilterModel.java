// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.common;

/**
 * Which objects a selector offers.
 */
public enum FilterModel
{
    GeometryObjectGroupLeafPartsFilterModel
}
