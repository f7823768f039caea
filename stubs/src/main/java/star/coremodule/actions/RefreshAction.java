// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.coremodule.actions;

import star.coremodule.StarBeanNode;
import star.locale.annotation.StarAction;

@StarAction(display = "Refresh")
public class RefreshAction
    extends ActiveSimulationAction
{
    @Override
    public void performAction()
    {
        for (StarBeanNode node : lookupObjects(StarBeanNode.class)) {
            node.refresh();
        }
    }
}
