// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.base.neo;

/**
 * An argument that can be written in a journal line.
 */
public interface NeoJournableArgument
{
    String toJournalString();
}
