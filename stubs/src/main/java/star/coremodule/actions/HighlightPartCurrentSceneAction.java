// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.coremodule.actions;

import org.openide.nodes.Node;

import star.locale.annotation.StarAction;

@StarAction(display = "Highlight")
public class HighlightPartCurrentSceneAction
    extends CurrentSceneAction
{
    @Override
    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled && getCurrentScene() != null);
    }

    @Override
    public void performAction()
    {
        getCurrentScene().highlightPart(lookupObjects(Node.class).toArray(new Node[0]));
    }
}
