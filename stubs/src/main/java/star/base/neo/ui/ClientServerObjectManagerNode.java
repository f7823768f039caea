// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.base.neo.ui;

public class ClientServerObjectManagerNode
    extends ClientServerObjectNode
{
}
