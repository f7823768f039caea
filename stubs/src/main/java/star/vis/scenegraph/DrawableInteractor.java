// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.vis.scenegraph;

import java.util.ArrayList;
import java.util.List;

import star.base.neo.ClientServerObject;

/**
 * The widgets working in a scene, first added first asked; a pick in the scene goes to those that take picks.
 */
public class DrawableInteractor
{
    /** A widget that takes the object picked in the scene. */
    public interface PickListener
    {
        void pick(ClientServerObject picked);
    }

    /** A widget whose objects the scene shows as rows of their own, under the parts. */
    public interface RowSource
    {
        List<? extends ClientServerObject> getRows();

        boolean isSelectedRow(ClientServerObject row);
    }

    private final List<Object> _widgets = new ArrayList<>();

    public void addFirst(Object widget)
    {
        _widgets.remove(widget);
        _widgets.add(0, widget);
    }

    public void removeWidget(Object widget)
    {
        _widgets.remove(widget);
    }

    /** The widgets' objects that the server still has. */
    public List<ClientServerObject> getRows()
    {
        List<ClientServerObject> rows = new ArrayList<>();
        for (Object widget : _widgets) {
            if (widget instanceof RowSource) {
                ((RowSource) widget).getRows().stream().filter(ClientServerObject::isConnected).forEach(rows::add);
            }
        }
        return rows;
    }

    public boolean isSelectedRow(ClientServerObject row)
    {
        for (Object widget : _widgets) {
            if (widget instanceof RowSource && ((RowSource) widget).isSelectedRow(row)) {
                return true;
            }
        }
        return false;
    }

    public void pick(ClientServerObject picked)
    {
        for (Object widget : new ArrayList<>(_widgets)) {
            if (widget instanceof PickListener) {
                ((PickListener) widget).pick(picked);
            }
        }
    }
}
