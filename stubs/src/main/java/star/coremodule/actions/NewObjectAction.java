// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.coremodule.actions;

import java.awt.event.ActionEvent;
import java.io.IOException;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JMenu;
import javax.swing.JMenuItem;

import org.openide.nodes.Node;
import org.openide.util.Lookup;
import org.openide.util.actions.Presenter;
import org.openide.util.datatransfer.NewType;

import star.base.neo.NeoErrorManager;
import star.locale.annotation.StarAction;

/**
 * New: a submenu of the activated node's new types; an item creates its type.
 */
@StarAction(display = "New")
public class NewObjectAction
    extends ActiveSimulationAction
{
    @Override
    public Action createContextAwareInstance(Lookup context)
    {
        Node[] nodes = context.lookupAll(Node.class).toArray(new Node[0]);
        return new NewMenu(nodes.length == 1 ? nodes[0].getNewTypes() : new NewType[0]);
    }

    @Override
    public void performAction()
    {
        // the items of the New submenu create the objects
    }

    private class NewMenu
        extends AbstractAction
        implements Presenter.Popup
    {
        private final NewType[] _types;

        NewMenu(NewType[] types)
        {
            super(getName());
            _types = types;
            setEnabled(types.length > 0);
        }

        @Override
        public void actionPerformed(ActionEvent e)
        {
        }

        @Override
        public JMenuItem getPopupPresenter()
        {
            JMenu menu = new JMenu(getName().trim());
            menu.setEnabled(isEnabled());
            for (NewType type : _types) {
                JMenuItem item = new JMenuItem(type.getName());
                item.addActionListener(e -> {
                    try {
                        type.create();
                    } catch (IOException ex) {
                        NeoErrorManager.getSingleton().notify(ex);
                    }
                });
                menu.add(item);
            }
            return menu;
        }
    }
}
