// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.coremodule.actions;

import org.openide.DialogDisplayer;
import org.openide.NotifyDescriptor;
import org.openide.nodes.Node;

import star.locale.annotation.StarAction;

@StarAction(display = "Rename...")
public class RenameObjectAction
    extends ActiveSimulationAction
{
    @Override
    public void setEnabled(boolean enabled)
    {
        Node node = lookupObject(Node.class);
        super.setEnabled(enabled && lookupObjects(Node.class).size() == 1 && node.canRename());
    }

    @Override
    public void performAction()
    {
        Node node = lookupObject(Node.class);
        NotifyDescriptor.InputLine line = new NotifyDescriptor.InputLine("New name:", getName());
        line.setInputText(node.getDisplayName());
        if (DialogDisplayer.getDefault().notify(line) == NotifyDescriptor.OK_OPTION) {
            node.setName(line.getInputText());
        }
    }
}
