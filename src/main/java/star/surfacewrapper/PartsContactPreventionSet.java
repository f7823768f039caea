/*
 * Base type of the contact prevention sets kept by a PartsContactPreventionSetManager, which in
 * turn sits under a SurfaceWrapperAutoMeshOperation. Its state lives in server-side children
 * fetched by name: a "Floor" quantity for the minimum size and a "GeometryPartGroup" for the
 * volume of influence. The enable flag is a stored boolean. The bean getters wrap these children
 * in editor inputs, and the setters write edits back into the same children. findClosePartSurfaces
 * sends a query to the server and waits for the answer. Subclasses supply their surface groups
 * through getObjectsInSet and extend journalChild.
 */
package star.surfacewrapper;

import java.util.Collection;
import java.util.List;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.NamedObject;
import star.base.neo.NeoCommandHelper;
import star.base.neo.NeoProperty;
import star.base.neo.ScalarRange;
import star.common.BoundedScalarInput;
import star.common.BoundedScalarInputEditor;
import star.common.DynamicQuerySelectorInput;
import star.common.GeometryPart;
import star.common.GeometryPartGroup;
import star.common.PartSurface;
import star.common.ScalarPhysicalQuantity;
import star.common.SimulationObject;
import star.common.SupportsHighlightAction;
import star.common.Units;
import star.coremodule.beaninfo.EnableDisableEditor;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

@StarBean(display = "Contact Prevention Set", hint="Contact Prevention Set")
public abstract class PartsContactPreventionSet
        extends SimulationObject
        implements SupportsHighlightAction
{
    /**
     * Key of the stored boolean behind getEnableContactPrevention and setEnableContactPrevention.
     */
    private static final String ENABLED_TAG = "EnableContactPrevention";

    public PartsContactPreventionSet(ClientServerObjectKey key) {
        super(key);
    }

    /**
     * The cast fails if the set is held by any other kind of parent.
     */
    public PartsContactPreventionSetManager getPartsContactPreventionSetManager() {
        return (PartsContactPreventionSetManager)getParent();
    }

    public SurfaceWrapperAutoMeshOperation getOperation() {
        return (SurfaceWrapperAutoMeshOperation)getPartsContactPreventionSetManager().getParent();
    }

    /**
     * Removal goes through the manager, which holds the set.
     */
    public void destroy() {
        getPartsContactPreventionSetManager().remove(this);
    }

    /**
     * Slider bounds for Minimum Size, from 1e-7 to 100. They are converted to the floor's current
     * units each time an input is built.
     */
    private final ScalarRange _floorRange = new ScalarRange(0.0000001, 100);

    public Units getFloorUnits() {
        return getFloor().getUnits();
    }

    public ScalarPhysicalQuantity getFloor() {
        return (ScalarPhysicalQuantity) getClientServerObject("Floor");
    }

    @StarBeanProperty(editor = BoundedScalarInputEditor.class,
                      display = "Minimum Size", hint = "Specifies the lower limit to which the surface wrapper can refine. This value must be greater than zero.",
                      booleanValues = @StarBeanProperty.BooleanValue(key = "Use_Slider", value = true))
    public BoundedScalarInput getFloorInput() {
        // A new input is built on every call, so a change of the floor's units is reflected in the
        // slider range.
        return new BoundedScalarInput
                (_floorRange.convertOutput(getFloorUnits()), getFloor());
    }

    public void setFloorInput(BoundedScalarInput input) {
        getFloor().setInput(input);
        // The property change notifies editors, since setInput alone changes the child quantity.
        firePropertyChange("FloorInput");
    }

    @StarBeanProperty (expert = true, editor = EnableDisableEditor.class, display = "Enable Contact Prevention Set", hint = "Enable contact prevention set during surface wrapping")
    public boolean getEnableContactPrevention() {
        return getBoolean(ENABLED_TAG);
    }
    
    public void setEnableContactPrevention(boolean newValue) {
        set(ENABLED_TAG, newValue);
    }

    @StarBeanProperty (expert = true, display = "Volume of Influence", hint = "Specifies the only volume within which the contact prevention applies.")
    public DynamicQuerySelectorInput getPartGroupInput() {
        return new DynamicQuerySelectorInput(getPartGroup());
    }
    
    public void setPartGroupInput(DynamicQuerySelectorInput tsi) {
        // applyTo writes the edited query into the stored part group. Unlike setFloorInput, no
        // property change is fired here.
        tsi.applyTo(getPartGroup());
    }

    public GeometryPartGroup getPartGroup() {
        return (GeometryPartGroup) getClientServerObject("GeometryPartGroup");
    }

    public java.util.Collection<GeometryPart> getParts() {
        return getPartGroup().getObjects();
    }

    public void setParts(java.util.Collection<GeometryPart> parts) {
        getPartGroup().setObjects(parts);
    }

    /**
     * Finds surfaces which are close to a list of given surfaces within a given
     * tolerance.
     * 
     * @param partSurfaces the list of given PartSurface's.
     * @param tolerance the tolerance value to look for close surfaces.
     * @return list of close PartSurface's.
     */
    public java.util.List<PartSurface> findClosePartSurfaces(
            java.util.List<PartSurface> partSurfaces, double tolerance) {

        // The argument keys and the response key "ClosePartSurfaces" must match what the server
        // command expects.
        NeoProperty args = new NeoProperty();
        args.put("tolerance", tolerance);
        
        NeoCommandHelper.addClientServerObjectsTo(args, "Set1PartSurfaces", partSurfaces);
        
        // Blocks until the server replies. Returned objects are resolved through this object's
        // registry.
        NeoProperty response = executeAndWait("FindClosePartSurfaces", args);

        return response.getObjectVector("ClosePartSurfaces", getObjectRegistry());
    }
    
    abstract public Collection<NamedObject> getObjectsInSet();

    /**
     * For the floor and the part group this builds a journal expression such as symbol.getFloor().
     * Any other child falls back to the superclass, which discards the prefix built here.
     */
    @SuppressWarnings("deprecation")
    public String journalChild(ClientServerObject child) {
        String j =  asJournalSymbol() + ".";
        if (child == getFloor())
            j += "getFloor()";
        else if(child == getPartGroup())
            j += "getPartGroup()";
        else
            j = super.journalChild(child);
        return j;
    }
}
