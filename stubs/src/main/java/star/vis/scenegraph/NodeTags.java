// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.vis.scenegraph;

/**
 * The tags a pick may ask for.
 */
public class NodeTags
{
    private static final NodeTags INSTANCE = new NodeTags();

    public final TopologyTags Topology = new TopologyTags();

    public static NodeTags getInstance()
    {
        return INSTANCE;
    }

    public static class Tag
    {
    }

    public static class TopologyTags
    {
        public final DimensionTags Dimension = new DimensionTags();
    }

    public static class DimensionTags
    {
        public final Tag Two = new Tag();
    }
}
