// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.common.ui;

import javax.swing.SwingUtilities;

import org.openide.util.datatransfer.NewType;

import star.base.neo.ui.ClientServerObjectManagerNode;
import star.common.SeedPoint;
import star.common.SeedPointManager;

/**
 * New > Seed Point on a seed point folder: creates the point and selects its node.
 */
public class SeedPointType
    extends NewType
{
    private final ClientServerObjectManagerNode _node;

    public SeedPointType(ClientServerObjectManagerNode node)
    {
        _node = node;
    }

    @Override
    public String getName()
    {
        return "Seed Point";
    }

    @Override
    public void create()
    {
        SeedPoint point = ((SeedPointManager) _node.getObject()).createSeedPoint();
        SwingUtilities.invokeLater(() -> _node.getSimulationView().selectAndExpandNode(_node.getChildrenNodes().getNode(point)));
    }
}
