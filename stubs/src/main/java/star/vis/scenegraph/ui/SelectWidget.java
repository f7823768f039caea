// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.vis.scenegraph.ui;

import java.util.ArrayList;
import java.util.List;
import java.util.Observable;

import star.base.neo.ClientServerObject;
import star.vis.scenegraph.DrawableInteractor;
import star.vis.scenegraph.DrawableScene;

/**
 * Lets the user pick one object of a pick list in the scene; a pick notifies the selection-changed observable.
 */
public class SelectWidget
    implements DrawableInteractor.PickListener, DrawableInteractor.RowSource
{
    private final List<ClientServerObject> _pickList = new ArrayList<>();
    private ClientServerObject _selected;
    private final SelectionChanged _selectionChanged = new SelectionChanged();

    public SelectWidget(DrawableScene scene)
    {
    }

    public void setClientServerObjectPickList(List<? extends ClientServerObject> pickList)
    {
        _pickList.clear();
        _pickList.addAll(pickList);
    }

    @Override
    public List<ClientServerObject> getRows()
    {
        return _pickList;
    }

    @Override
    public boolean isSelectedRow(ClientServerObject row)
    {
        return row == _selected;
    }

    public ClientServerObject getSelectedClientServerObject()
    {
        return _selected;
    }

    public void setSelectedClientServerObject(ClientServerObject selected)
    {
        _selected = selected;
    }

    @Override
    public void pick(ClientServerObject picked)
    {
        if (_pickList.contains(picked)) {
            _selected = picked;
            _selectionChanged.fire();
        }
    }

    public Observable getSelectionChangedObservable()
    {
        return _selectionChanged;
    }

    public void finish()
    {
        _pickList.clear();
        _selected = null;
        _selectionChanged.deleteObservers();
    }

    private static class SelectionChanged
        extends Observable
    {
        void fire()
        {
            setChanged();
            notifyObservers();
        }
    }
}
