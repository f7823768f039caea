// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.vis;

/**
 * A highlight handler for objects that stand at one position.
 */
public class SinglePositionHighlightItemHandler
    extends NodeHighlightItemHandler
{
}
