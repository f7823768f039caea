/*
 * Client view of a contact prevention set whose data lives in server-side objects read by name: a
 * floor quantity, a shape group, a part group and an enable flag. Property getters wrap these
 * children in input objects for the property editor, and setters write the values back.
 * findCloseBoundaries runs a blocking server query, and journalChild names each child for
 * journaled macros. Concrete subclasses supply the objects that belong to the set.
 */
package star.surfacewrapper;

import java.util.Collection;
import java.util.Vector;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.NamedObject;
import star.base.neo.NeoCommandHelper;
import star.base.neo.NeoProperty;
import star.common.Boundary;
import star.common.GeometryPart;
import star.common.GeometryPartGroup;
import star.common.ScalarPhysicalQuantity;
import star.common.ScalarPhysicalQuantityInput;
import star.common.SimulationObject;
import star.common.SupportsHighlightAction;
import star.common.VolumeShape;
import star.common.VolumeShapeGroup;
import star.coremodule.beaninfo.EnableDisableEditor;
import star.coremodule.objectselector.ObjectSelectorInput;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

/**
 * Defines an direct or indirect prevention of contact or near-contact between specified regions
 */

@StarBean(display = "Contact Prevention Set", hint = "Contact Prevention Set")
public abstract class ContactPreventionSet
    extends SimulationObject
    implements SupportsHighlightAction
{
    /**
     * Key of the server-side boolean that switches the set on or off during surface wrapping.
     */
    private static final String ENABLED_TAG = "EnableContactPrevention";

    /**
     * Name of the child shape group, also used as the property name fired when the shapes change.
     */
    private static final String PROP_SHAPES = "VolumeShapeGroup";

    public ContactPreventionSet(ClientServerObjectKey key) {
        super(key);
    }

    public ContactPreventionSetManager getContactPreventionSetManager()
    {
        // The parent is cast directly, so a set not owned by a ContactPreventionSetManager fails
        // here, and destroy fails with it.
        return (ContactPreventionSetManager) getParent();
    }

    /**
     * Removes this set from its manager.
     */
    public void destroy()
    {
        getContactPreventionSetManager().remove(this);
    }

    public ScalarPhysicalQuantity getFloor()
    {
        // Server-side child named "Floor"; the floor input getter and setter both work through it.
        return (ScalarPhysicalQuantity) getClientServerObject("Floor");
    }

    @StarBeanProperty(display = "Search Floor",
            hint = "Minimum size to guarantee contact prevention")
    public ScalarPhysicalQuantityInput getFloorInput()
    {
        return getFloor().getInput();
    }

    public void setFloorInput(ScalarPhysicalQuantityInput input)
    {
        getFloor().setInput(input);
        // Listeners are notified only after the input is stored, so they read the new value.
        firePropertyChange("FloorInput");
    }

    @StarBeanProperty(expert = true, editor = EnableDisableEditor.class,
            display = "Enable Contact Prevention Set",
            hint = "Enable contact prevention set during surface wrapping")
    public boolean getEnableContactPrevention()
    {
        return getBoolean(ENABLED_TAG);
    }

    public void setEnableContactPrevention(boolean newValue)
    {
        set(ENABLED_TAG, newValue);
    }

    public VolumeShapeGroup getVolumeShapeGroup()
    {
        return (VolumeShapeGroup) getClientServerObject(PROP_SHAPES);
    }

    @StarBeanProperty(expert = true, display = "Shapes",
            hint = "Shapes within which contact prevention is to be applied")
    public ObjectSelectorInput getVolumeShapeGroupInput()
    {
        // Wraps the current shape group in a new selector input on every call. Editing that input
        // changes nothing until the setter applies its selected instances.
        return new ObjectSelectorInput(getVolumeShapeGroup());
    }

    public void setVolumeShapeGroupInput(ObjectSelectorInput input)
    {
        getVolumeShapeGroup().setObjects(input.getSelectedInstances());
        firePropertyChange(PROP_SHAPES);
    }

    public Collection<VolumeShape> getShapes()
    {
        return getVolumeShapeGroup().getObjects();
    }

    public void setShapes(Collection<VolumeShape> shapes)
    {
        getVolumeShapeGroup().setObjects(shapes);
        firePropertyChange(PROP_SHAPES);
    }

    @StarBeanProperty(expert = true, display = "Parts",
            hint = "Parts within which contact prevention is to be applied")
    public ObjectSelectorInput getPartGroupInput()
    {
        return new ObjectSelectorInput(getPartGroup());
    }

    public void setPartGroupInput(ObjectSelectorInput input)
    {
        getPartGroup().setObjects(input.getSelectedInstances());
    }

    public GeometryPartGroup getPartGroup()
    {
        return (GeometryPartGroup) getClientServerObject("GeometryPartGroup");
    }

    public Collection<GeometryPart> getParts()
    {
        return getPartGroup().getObjects();
    }

    public void setParts(Collection<GeometryPart> parts)
    {
        getPartGroup().setObjects(parts);
    }

    public Vector<Boundary> findCloseBoundaries(Vector<Boundary> boundaries, double tolerance)
    {
        // The arguments are the tolerance plus the boundaries under "Set1Boundaries".
        // executeAndWait blocks until the server replies, and the keys under "CloseBoundaries" are
        // resolved through the object registry into boundary objects.
        NeoProperty args = new NeoProperty();

        args.put("tolerance", tolerance);

        NeoCommandHelper.addClientServerObjectsTo(args, "Set1Boundaries", boundaries);

        NeoProperty response =
                executeAndWait(
                        "FindCloseBoundaries", args);

        return response.getObjectVector("CloseBoundaries", getObjectRegistry());
    }

    /**
     * Each concrete set kind implements this to list the objects it groups.
     */
    public abstract Collection<NamedObject> getObjectsInSet();

    @Override
    public String journalChild(ClientServerObject child)
    {
        // Builds a journal expression such as the set's symbol followed by "getFloor()" for a
        // known child. Any other child falls back to the inherited naming, which replaces the
        // whole string, prefix included.
        String j = asJournalSymbol() + ".";

        if (child == getFloor())
            j += "getFloor()";
        else if (child == getVolumeShapeGroup())
            j += "getVolumeShapeGroup()";
        else if (child == getPartGroup())
            j += "getPartGroup()";
        else
            j = super.journalChild(child);

        return j;
    }

}
