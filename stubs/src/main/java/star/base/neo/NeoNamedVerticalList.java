// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.base.neo;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.util.Collection;
import java.util.Vector;

import javax.swing.BorderFactory;
import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/**
 * A titled list of objects, shown by their names.
 */
public class NeoNamedVerticalList
    extends JPanel
{
    private final DefaultListModel<Object> _model = new DefaultListModel<>();
    private final JList<Object> _list = new JList<>(_model);

    public NeoNamedVerticalList(String name, int selectionMode, boolean titled, int width, int height)
    {
        super(new BorderLayout());
        _list.setSelectionMode(selectionMode);
        JScrollPane scroll = new JScrollPane(_list);
        scroll.setPreferredSize(new Dimension(width, height));
        if (titled) {
            setBorder(BorderFactory.createTitledBorder(name));
        }
        add(scroll, BorderLayout.CENTER);
    }

    public JList<Object> getList()
    {
        return _list;
    }

    public void addItem(Object item)
    {
        _model.addElement(item);
    }

    public void removeItem(Object item)
    {
        _model.removeElement(item);
    }

    public void removeItems(Collection<?> items)
    {
        for (Object item : items) {
            _model.removeElement(item);
        }
    }

    public void clear()
    {
        _model.clear();
    }

    public void clearSelection()
    {
        _list.clearSelection();
    }

    public boolean isEmpty()
    {
        return _model.isEmpty();
    }

    @SuppressWarnings("unchecked")
    public <T> Vector<T> getAllItems()
    {
        Vector<T> items = new Vector<>();
        for (int i = 0; i < _model.size(); i++) {
            items.add((T) _model.get(i));
        }
        return items;
    }

    public Object getSelected()
    {
        return _list.getSelectedValue();
    }

    public Object[] getSelectedValues()
    {
        return _list.getSelectedValuesList().toArray();
    }
}
