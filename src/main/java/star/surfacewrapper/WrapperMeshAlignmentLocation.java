/*
 * Holds a point in space, kept as a vector quantity child named "Location", that is used to align
 * the initial wrapper meshes. It reports a fixed ordering value. The point can be set through its
 * property input or as a raw internal vector, and both paths fire the LocationInput property
 * change. editLocationInScene installs an interactive chooser panel in a scene and
 * doneEditingLocation removes it. The _alignmentChooser field records whether editing is in
 * progress, so the edit action can disable itself meanwhile.
 */
package star.surfacewrapper;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.DoubleVector;
import star.base.neo.NeoException;
import star.common.ReferenceValueManager;
import star.common.VectorPhysicalQuantity;
import star.common.VectorPhysicalQuantityInput;
import star.locale.Localizer;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;
import star.locale.annotation.StarField;
import star.meshing.AutoMeshDefaultValuesManager;
import star.meshing.OrderableMeshControl;
import star.surfacewrapper.ui.ChooseWrapperMeshAlignmentPanel;
import star.vis.Scene;

/**
 * Point in space used to align initial meshes for a Surface Wrapping process
 */
@StarBean(display = "Wrapper Alignment Location", hint = "Coordinates of location used to align initial wrapper meshes")
public class WrapperMeshAlignmentLocation extends ClientServerObject implements OrderableMeshControl {
    public WrapperMeshAlignmentLocation(ClientServerObjectKey key) {
        super(key);
    }

    public static final String LOCATION = "LocationInput";

    /**
     * Non-null only between editLocationInScene and doneEditingLocation; isShowingEditor reports
     * on exactly this field.
     */
    ChooseWrapperMeshAlignmentPanel _alignmentChooser = null;

    /**
     * Returned by getOrder; every instance reports the same value.
     */
    public static final int ORDER =  55 ;

    public int getOrder() {
        return ORDER;
    }


    public String getDisplayName() {
        return getPresentationName();
    }

    @StarField(value = "Alignment Location")
    private static final String ALIGNMENT_LOCATION = Localizer.getField("ALIGNMENT_LOCATION");

    @Override
    public String getPresentationName() {
        // Under the auto-mesh defaults the fixed localized "Alignment Location" label is used;
        // under a ReferenceValueManager the inherited name is kept; any other parent throws.
        if (getParent() instanceof AutoMeshDefaultValuesManager) {
            return ALIGNMENT_LOCATION;
        } else if (getParent() instanceof ReferenceValueManager) {
            return super.getPresentationName();
        }

        throw new NeoException("Naming issue in Wrapper Mesh Alignment Location. WrapperMeshAlignmentLocation.java");

    }

    public VectorPhysicalQuantity getLocation() {
        return (VectorPhysicalQuantity)getClientServerObject("Location");
    }

    @StarBeanProperty(display = "Location", hint = "The coordinates of the alignment point")
    public VectorPhysicalQuantityInput getLocationInput() {
        // Delegates to the child quantity, so this input reflects whatever value the "Location"
        // child currently holds.
        return getLocation().getInput();
    }

    public void setLocationInput(VectorPhysicalQuantityInput v) {
        // Fires the LOCATION change after the value is stored, so listeners read the new value.
        getLocation().setInput(v);

        firePropertyChange(LOCATION);
    }

    public double[] getPointAsDoubleArray() {
        // Converts the internal vector's components into a plain double array.
        return getLocation().getInternalVector().toDoubleArray();
    }

    public void setLocationPoint(DoubleVector location) {

        // An equal vector leaves the quantity untouched and fires no change, which avoids
        // redundant notifications while a point is dragged or re-applied.
        if (!location.equals(this.getLocation().getInternalVector())) {
            this.getLocation().setInternalVector(location);
            firePropertyChange(LOCATION);
        }
    }

    public void editLocationInScene(Scene s) {

        // The panel is given its scene, this object as data source and the simulation before it is
        // installed and shown.
        _alignmentChooser = new ChooseWrapperMeshAlignmentPanel();
        _alignmentChooser.setScene(s);
        _alignmentChooser.setDataSource(this);
        _alignmentChooser.update(s.getSimulation());
        s.setWidgetPanel(_alignmentChooser);
        s.setWidgetPanelToApplyClose();
        s.showWidgetPanel();
    }

    public void doneEditingLocation(Scene  s) {
        // Hides and detaches the panel, then clears the field so isShowingEditor turns false and
        // the edit action can enable again.
        s.hideWidgetPanel();
        s.setWidgetPanel(null);
        _alignmentChooser = null;
    }

    public boolean isShowingEditor() {
        return (_alignmentChooser != null);
    }


    @Override
    public String journalChild(ClientServerObject child) {
        String j = asJournalSymbol() + ".";

        // A match yields this object's journal symbol plus ".getLocation()"; other children are
        // journaled by the superclass.
        if (child == getLocation()) {
            j += "getLocation()";
        } else {
            return super.journalChild(child);
        }
        return j;
    }

}
