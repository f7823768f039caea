// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.common.ui;

import star.base.neo.ui.NamedObjectNode;

public class ModelNode
    extends NamedObjectNode
{
}
