// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.coremodule.actions;

import org.openide.DialogDescriptor;
import org.openide.DialogDisplayer;
import org.openide.explorer.propertysheet.PropertySheet;
import org.openide.nodes.Node;

import star.locale.annotation.StarAction;

/**
 * Edit...: the properties of the activated node in a dialog.
 */
@StarAction(display = "Edit...")
public class SimulationCustomizeAction
    extends ActiveSimulationAction
{
    @Override
    public void performAction()
    {
        Node node = lookupObject(Node.class);
        PropertySheet sheet = new PropertySheet();
        sheet.setNodes(new Node[] {node});
        DialogDisplayer.getDefault().notify(new DialogDescriptor(sheet, node.getDisplayName()));
    }
}
