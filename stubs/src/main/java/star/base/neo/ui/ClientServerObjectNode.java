// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.base.neo.ui;

import star.coremodule.StarBeanNode;

public class ClientServerObjectNode
    extends StarBeanNode
{
}
