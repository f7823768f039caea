/*
 * Provides the abstract navigation tree node shared by one-group and two-group contact prevention
 * sets. It greys the icon for disabled sets or a negative floor value, and adds a
 * select-part-surfaces action after the highlight actions. A clipboard copy puts the set under
 * PARTSCONTACTPREVENTIONSET_FLAVOR, which the manager node reads when pasting.
 */
package star.surfacewrapper.ui;

import java.awt.Image;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.beans.IntrospectionException;
import java.io.IOException;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedList;

import javax.swing.GrayFilter;

import org.openide.util.actions.SystemAction;
import org.openide.util.datatransfer.ExTransferable;

import star.meshing.ui.CustomMeshControlNodeBase;
import star.surfacewrapper.PartsContactPreventionSelectPartSurfacesAction;
import star.surfacewrapper.PartsContactPreventionSet;

/**
 * A node which displays an PartsContactPreventionSet in the simulation navigation tree.
 */
public abstract class PartsContactPreventionSetNode extends CustomMeshControlNodeBase
{
    /**
     * Protected so that subclasses can cast it to their own set type.
     */
    protected PartsContactPreventionSet _set;

    public PartsContactPreventionSetNode(PartsContactPreventionSet set) throws IntrospectionException
    {
        super(set);
        _set = set;
    }

    public void getActionsAfterHighlight(LinkedList<SystemAction> acts)
    {
        acts.add(SystemAction.get(PartsContactPreventionSelectPartSurfacesAction.class));
    }

    @Override
    public void destroy() throws IOException
    {
        // The set is destroyed before the reference is dropped. Afterwards _set is null, so
        // methods that read it must not be called on this node.
        _set.destroy();
        _set = null;
    }

    public PartsContactPreventionSet getContactPreventionSet()
    {
        return _set;
    }

    public Collection<PartsContactPreventionSet> getObjectsToDisplay()
    {
        return Collections.singleton(_set);
    }

    protected Image applyIconDecoration(Image icon)
    {
        Image image = icon;
        if(image != null)
        {
            // For example, a floor value of -1 greys the icon even while prevention is enabled. A
            // null icon skips both checks.
            if(!_set.getEnableContactPrevention() || _set.getFloor().getValue() < 0)
                image = GrayFilter.createDisabledImage(image);
        }
        return super.applyIconDecoration(image);
    }

    /**
     * Flavor keyed on the set class. PartsContactPreventionSetManagerNode.createPasteTypes tests
     * for it.
     */
    public static final DataFlavor PARTSCONTACTPREVENTIONSET_FLAVOR = new DataFlavor(PartsContactPreventionSet.class, "PartsContactPreventionSet");

    @Override
    public Transferable clipboardCopy() throws IOException
    {
        // Wraps the superclass's transferable, so its existing flavors stay available alongside
        // this one.
        final ExTransferable et = ExTransferable.create(super.clipboardCopy());
        et.put(new ExTransferable.Single(PARTSCONTACTPREVENTIONSET_FLAVOR)
        {
            protected Object getData()
            {
                // The set is read when the data is requested, not when copying.
                return _set;
            }
        });
        return et;
    }
}
