// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.coremodule.objectselector;

import java.util.ArrayList;
import java.util.Collection;

import star.base.neo.CsoKeyProvider;
import star.common.FilterModel;
import star.common.Simulation;

/**
 * What an object selector offers: the objects of its context, those selected at first, one or many.
 */
public class SelectorDescriptor
{
    private final Collection<?> _selected;
    private final CsoKeyProvider[] _context;
    private final boolean _multiSelect;

    private SelectorDescriptor(Builder builder)
    {
        _selected = builder._selected;
        _context = builder._context;
        _multiSelect = builder._multiSelect;
    }

    public Collection<?> getSelected()
    {
        return _selected;
    }

    public CsoKeyProvider[] getContext()
    {
        return _context;
    }

    public boolean isMultiSelect()
    {
        return _multiSelect;
    }

    public static class Builder
    {
        private Collection<?> _selected = new ArrayList<>();
        private CsoKeyProvider[] _context = new CsoKeyProvider[0];
        private boolean _multiSelect = true;

        public Builder(Simulation simulation, FilterModel filterModel)
        {
        }

        public Builder selected(Collection<?> selected)
        {
            _selected = new ArrayList<>(selected);
            return this;
        }

        public Builder context(CsoKeyProvider[] context)
        {
            _context = context;
            return this;
        }

        public Builder multiSelect(boolean multiSelect)
        {
            _multiSelect = multiSelect;
            return this;
        }

        public SelectorDescriptor build()
        {
            return new SelectorDescriptor(this);
        }
    }
}
