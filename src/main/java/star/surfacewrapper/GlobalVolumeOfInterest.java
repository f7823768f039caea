/*
 * Volume-of-interest control that tells the wrapper which volume to extract the surface from. The
 * selected method lives in a child option object. The constructor subscribes an observer to that
 * option, so any change to it is re-fired as this object's property change and changed
 * notification. The method decides what getChildren and isEmpty report: a volume number for the
 * nth-largest method, the seed point manager for the seed point method, and nothing otherwise.
 * journalChild names each child for journaled macros.
 */
package star.surfacewrapper;

import java.util.Collection;
import java.util.Vector;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.NeoObserver;
import star.base.neo.NeoSubject;
import star.common.ConditionManager;
import star.common.EnumeratedOptionInput;
import star.common.Simulation;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;
import star.meshing.OrderableMeshControl;

@StarBean(display = "Volume of Interest",
          hint = "Specifies from which volume the wrapper extracts a surface.",
          visualId = "defaultFolder")
public class GlobalVolumeOfInterest
    extends ClientServerObject
    implements
        OrderableMeshControl
{
    public static final int ORDER = 35;

    public GlobalVolumeOfInterest(ClientServerObjectKey key) {
        super(key);
        // The _observer field is initialized before this constructor body runs, so it is non-null
        // here. The option child must already exist when the object is built.
        getVolumeOfInterestOption().getPropertyChangeObservable().addObserver(_observer);

    }

    public GlobalVolumeOfInterestOption getVolumeOfInterestOption()
    {
        return (GlobalVolumeOfInterestOption) getClientServerObject("VolumeOfInterestOption");
    }

    @Override
    public int getOrder()
    {
        return ORDER;
    }

    @StarBeanProperty(display = "Method",
            hint = "Method used to specify volume of interest")
    public EnumeratedOptionInput getVolumeOfInterest()
    {
        // Exposes the option's selected input for the property editor.
        return getVolumeOfInterestOption().getSelectedInput();
    }

    public void setVolumeOfInterest(EnumeratedOptionInput volOfInterestOption)
    {
        getVolumeOfInterestOption().setSelectedInput(volOfInterestOption);
        firePropertyChange("VolumeOfInterestOption");
        // After the option is updated, the changed observers are notified, so views that read
        // getChildren can pick up the new method.
        getChangedObservable().notifyObservers();
    }

    public SmallestRelevantVolume getSmallestRelevantVolume()
    {
        return (SmallestRelevantVolume) getClientServerObject("SmallestRelevantVolume");
    }

    public VolumeOfInterestVolumeNumber getVolumeOfInterestVolumeNumber()
    {
        return (VolumeOfInterestVolumeNumber) getClientServerObject("VolumeOfInterestVolumeNumber");
    }

    public VolumeOfInterestSeedPointManager getVolumeOfInterestSeedPointManager()
    {

        return (VolumeOfInterestSeedPointManager) getClientServerObject("VolumeOfInterestSeedPointManager");
    }

    /**
     * Returns the simulation that this object belongs to.
     */
    public Simulation getSimulation()
    {
        // The parent is cast to ConditionManager; any other parent type throws a
        // ClassCastException.
        ConditionManager parent = (ConditionManager) getParent();
        return parent.getSimulation();
    }

    public Collection<Object> getChildren()
    {
        // Both branches compare the option's selected integer with each type's value. For example,
        // selecting the seed point method yields a one-element list holding the seed point
        // manager, and any other unmatched method yields an empty list.
        Vector<Object> objects = new Vector<Object>();

        // Nth Largest uses a volume number, Seed Point uses seed points
        if (getVolumeOfInterest().getEnumeratedOption().getSelected() == GlobalVolumeOfInterestOption.Type.NTH_LARGEST.getValue()) {
            objects.add(getVolumeOfInterestVolumeNumber());
        } else if (getVolumeOfInterest().getEnumeratedOption().getSelected() == GlobalVolumeOfInterestOption.Type.SEED_POINT.getValue()) {
            objects.add(getVolumeOfInterestSeedPointManager());
        }

        return objects;

    }

    public boolean isEmpty()
    {
        // Mirrors getChildren: it returns false exactly when that method would return a child, and
        // true when its list would be empty.
        if (getVolumeOfInterest().getEnumeratedOption().getSelected() == GlobalVolumeOfInterestOption.Type.NTH_LARGEST.getValue()) {
            return false;
        } else if (getVolumeOfInterest().getEnumeratedOption().getSelected() == GlobalVolumeOfInterestOption.Type.SEED_POINT.getValue()) {
            return false;
        } else
            return true;
    }

    /**
     * Passes option changes on to this object's own listeners, so edits made directly on the
     * option also reach them.
     */
    private class VOIOptionObserver
            extends
            NeoObserver
    {
        @Override
        public void update(NeoSubject subject, Object arg)
        {
            firePropertyChange("VolumeOfInterestOption");
            getChangedObservable().notifyObservers();

        }
    }

    @Override
    public String journalChild(ClientServerObject child)
    {
        // Starts with the object's journal symbol. Unknown children go to the inherited naming
        // instead.
        String j = asJournalSymbol() + ".";

        if (child == getVolumeOfInterestOption()) {

            j += "getVolumeOfInterestOption()";

        } else if (child == getVolumeOfInterestVolumeNumber()) {

            j += "getVolumeOfInterestVolumeNumber()";

        } else if (child == getSmallestRelevantVolume()) {

            j += "getSmallestRelevantVolume()";

        } else if (child == getVolumeOfInterestSeedPointManager()) {

            j += "getVolumeOfInterestSeedPointManager()";

        } else
            j = super.journalChild(child);

        return j;
    }

    VOIOptionObserver _observer = new VOIOptionObserver();

}
