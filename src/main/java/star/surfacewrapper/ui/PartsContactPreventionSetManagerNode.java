/*
 * Manages the navigation tree node under which contact prevention sets are created and pasted. The
 * New menu offers one-group and two-group types, and each creates its set through the manager and
 * then selects the new child node on the event thread. createPasteTypes checks the clipboard for
 * the flavor that PartsContactPreventionSetNode puts there and adds a paste type that matches the
 * copied set's subclass. Each paste builds a fresh set in this manager from the copied one.
 */
package star.surfacewrapper.ui;

import java.awt.datatransfer.Transferable;
import java.beans.IntrospectionException;
import java.io.IOException;
import java.util.List;

import org.openide.actions.PasteAction;
import org.openide.util.HelpCtx;
import org.openide.util.actions.SystemAction;
import org.openide.util.datatransfer.NewType;
import org.openide.util.datatransfer.PasteType;

import star.base.neo.ui.ClientServerObjectManagerNode;
import star.coremodule.actions.NewObjectAction;
import star.coremodule.actions.RefreshAction;
import star.locale.Localizer;
import star.locale.annotation.StarAction;
import star.locale.annotation.StarField;
import star.surfacewrapper.PartsContactPreventionSet;
import star.surfacewrapper.PartsContactPreventionSetManager;
import star.surfacewrapper.PartsOneGroupContactPreventionSet;
import star.surfacewrapper.PartsTwoGroupContactPreventionSet;
import star.vis.EdtUtils;

/**
 * Simulation navigation tree node for the PartsContactPreventionSetManager.
 */
public class PartsContactPreventionSetManagerNode extends ClientServerObjectManagerNode
{

    /**
     * Localized labels used as the names of the two New types.
     */
    @StarField("One Group Contact Prevention Set")
    private static final String ONEGROUP = Localizer.getField("ONEGROUP");
    @StarField("Two Group Contact Prevention Set")
    private static final String TWOGROUP = Localizer.getField("TWOGROUP");
    /**
     * Public label shown for both paste types.
     */
    @StarField("Copy here")
    public static final String COPY_HERE = Localizer.getField("COPY_HERE");

    public PartsContactPreventionSetManagerNode(PartsContactPreventionSetManager partsContactPreventionSetManager)
            throws IntrospectionException
    {
        super(partsContactPreventionSetManager);
    }

    public PartsContactPreventionSetManager getPartsContactPreventionSetManager()
    {
        // The cast holds because the constructor only accepts a PartsContactPreventionSetManager
        // as the bean.
        return (PartsContactPreventionSetManager) getBean();
    }

    /**
     * Has no body of its own. SystemAction.get looks up its shared instance by class for the
     * context menu.
     */
    @StarAction(display="New ")
    public static class NewContactPreventionSetAction extends NewObjectAction
    {
    }

    protected SystemAction[] createActions()
    {
        // The array order is the menu order: New, a separator, then Paste and Refresh.
        return new SystemAction[]{
            SystemAction.get(NewContactPreventionSetAction.class),
            null, // separator
            SystemAction.get(PasteAction.class),
            SystemAction.get(RefreshAction.class)
            };
    }

    public NewType[] getNewTypes()
    {
        // The one-group entry comes first and the two-group entry second, and each call builds
        // fresh instances.
        return new NewType[] {new PartsOneGroupContactPreventionSetType(), new PartsTwoGroupContactPreventionSetType()};
    }

    private class PartsOneGroupContactPreventionSetType extends NewType
    {
        @Override
        public String getName()
        {
            return ONEGROUP;
        }

        @Override
        public HelpCtx getHelpCtx()
        {
            // The help context is keyed on this inner class.
            return new HelpCtx(getClass());
        }

        public void create() throws IOException
        {
            // The manager creates and owns the set. The final local lets the deferred Runnable
            // reach it.
            final PartsOneGroupContactPreventionSet newSet =
                    getPartsContactPreventionSetManager().createPartsOneGroupContactPreventionSet();
            // Selection is queued with EdtUtils.invokeLater, so it runs on the event thread after
            // create has returned rather than inside it.
            EdtUtils.invokeLater(new Runnable()
            {
                public void run()
                {
                    getSimulationView().selectAndExpandNode(
                            getChildrenNodes().getNode(newSet));
                }
            });
        }
    }

    private class PartsTwoGroupContactPreventionSetType extends NewType
    {
        @Override
        public String getName()
        {
            return TWOGROUP;
        }

        @Override
        public HelpCtx getHelpCtx()
        {
            return new HelpCtx(getClass());
        }

        @Override
        public void create() throws IOException
        {
            // Same flow as the one-group type, but through
            // createPartsTwoGroupContactPreventionSet.
            final PartsTwoGroupContactPreventionSet newSet =
                    getPartsContactPreventionSetManager().createPartsTwoGroupContactPreventionSet();
            EdtUtils.invokeLater(new Runnable()
            {
                public void run()
                {
                    getSimulationView().selectAndExpandNode(
                            getChildrenNodes().getNode(newSet));
                }
            });
        }
    }



    //
    // When we have the flavor of PartsContactPreventionSet from the CUT/Paste buffer, then create a PasteType version
    // so we can drop it over the PartsContactPreventionSetManagerNode so that we can make a copy of that PartsContactPreventionSetNode
    // in the same NC or in a different NC.
    //

    private class PartsOneGroupContactPreventionSetPasteType extends PasteType
    {
        /**
         * The copied set taken from the clipboard. It may belong to this manager or to another
         * one.
         */
        private PartsContactPreventionSet _data;

        public PartsOneGroupContactPreventionSetPasteType(PartsContactPreventionSet data)
        {
            _data = data;
        }

        public String getName()
        {
            return COPY_HERE;
        }

        /**
         * The copy gets a name from the target manager's formatDisplayNameForCopy, then the
         * source's properties and parts. The part surface group input is copied only when source
         * and target share one manager.
         */
        public Transferable paste() throws IOException
        {
            PartsContactPreventionSetManager manager = getPartsContactPreventionSetManager();
            PartsContactPreventionSetManager oldManager = _data.getPartsContactPreventionSetManager();
            final String name = getPartsContactPreventionSetManager().formatDisplayNameForCopy(_data);
            final PartsOneGroupContactPreventionSet newContactPreventionSet =
                    getPartsContactPreventionSetManager().createPartsOneGroupContactPreventionSet();
            newContactPreventionSet.setPresentationName(name);
            newContactPreventionSet.copyProperties(_data);
            newContactPreventionSet.setParts(_data.getParts());

            // A reference comparison. When the managers differ, the new set keeps whatever group
            // input createPartsOneGroupContactPreventionSet gave it.
            if(manager == oldManager)
            {
                // The cast holds because createPasteTypes only builds this paste type for a
                // PartsOneGroupContactPreventionSet.
                newContactPreventionSet.setPartSurfaceGroupInput(((PartsOneGroupContactPreventionSet) _data).getPartSurfaceGroupInput());
            }

            EdtUtils.invokeLater(new Runnable()
            {
                public void run()
                {
                    getSimulationView().selectAndExpandNode(
                                getChildrenNodes().getNode(newContactPreventionSet));
                }
            });

            // Under the PasteType contract, returning null leaves the clipboard unchanged, so the
            // same set can be pasted again.
            return null;
        }
    }

    private class PartsTwoGroupContactPreventionSetPasteType extends PasteType
    {
        private PartsContactPreventionSet _data;

        public PartsTwoGroupContactPreventionSetPasteType(PartsContactPreventionSet data)
        {
            _data = data;
        }

        public String getName()
        {
            return COPY_HERE;
        }

        /**
         * Mirrors the one-group paste. Both group inputs are carried over, and only when the
         * managers match.
         */
        public Transferable paste() throws IOException
        {
            PartsContactPreventionSetManager manager = getPartsContactPreventionSetManager();
            PartsContactPreventionSetManager oldManager = _data.getPartsContactPreventionSetManager();
            final String name = getPartsContactPreventionSetManager().formatDisplayNameForCopy(_data);
            final PartsTwoGroupContactPreventionSet newContactPreventionSet =
                    getPartsContactPreventionSetManager().createPartsTwoGroupContactPreventionSet();
            newContactPreventionSet.setPresentationName(name);
            newContactPreventionSet.copyProperties(_data);
            newContactPreventionSet.setParts(_data.getParts());

            if(manager == oldManager)
            {
                // The cast holds because createPasteTypes only builds this paste type for a
                // PartsTwoGroupContactPreventionSet.
                newContactPreventionSet.setPartSurfaceGroupInput1(((PartsTwoGroupContactPreventionSet) _data).getPartSurfaceGroupInput1());
                newContactPreventionSet.setPartSurfaceGroupInput2(((PartsTwoGroupContactPreventionSet) _data).getPartSurfaceGroupInput2());
            }

            EdtUtils.invokeLater(new Runnable()
            {
                public void run()
                {
                    getSimulationView().selectAndExpandNode(
                                getChildrenNodes().getNode(newContactPreventionSet));
                }
            });

            return null;
        }
    }



    @Override
    protected void createPasteTypes(Transferable transferable, List pasteTypes)
    {
        // The superclass's paste types are added first, and the contact prevention type is
        // appended after them.
        super.createPasteTypes(transferable, pasteTypes);

        try
        {
            if(transferable.isDataFlavorSupported(PartsContactPreventionSetNode.PARTSCONTACTPREVENTIONSET_FLAVOR))
            {
                PartsContactPreventionSet contactPreventionSet = null;

                contactPreventionSet = (PartsContactPreventionSet) transferable.getTransferData(PartsContactPreventionSetNode.PARTSCONTACTPREVENTIONSET_FLAVOR);

                // A null transfer or a set that is no longer connected adds no paste type. A
                // connected set that is neither subclass adds none either.
                if(contactPreventionSet != null && contactPreventionSet.isConnected())
                {
                    if(contactPreventionSet instanceof PartsOneGroupContactPreventionSet)
                        pasteTypes.add(new PartsOneGroupContactPreventionSetPasteType(contactPreventionSet));
                    else if(contactPreventionSet instanceof PartsTwoGroupContactPreventionSet)
                        pasteTypes.add(new PartsTwoGroupContactPreventionSetPasteType(contactPreventionSet));
                }
            }
        }
        catch(Exception e)
        {
            // Any failure while reading the transfer is printed and swallowed. The list then keeps
            // only what the superclass added.
            e.printStackTrace();
        }
    }
}
