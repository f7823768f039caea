/*
 * Defines a contact prevention set built from two boundary part groups, stored as child objects
 * under the keys "Boundaries1" and "Boundaries2". Property editors read each group through a new
 * ObjectSelectorInput. The matching setter replaces that group's members and then refreshes the
 * selected scene's highlight with both groups combined. getObjectsInSet joins the parts of both
 * groups, and journalChild maps each group back to its accessor call for recorded scripts. destroy
 * hands removal to the parent ContactPreventionSetManager.
 */
package star.surfacewrapper;

import java.util.Vector;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.NamedObject;
import star.common.PartGroup;
import star.coremodule.objectselector.ObjectSelectorInput;
import star.coremodule.services.VisSettings;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;
import star.vis.Scene;

@StarBean(display = "Two Group Contact Prevention Set", hint = "Two Group Contact Prevention Set")
public class TwoGroupContactPreventionSet extends ContactPreventionSet {


    /////////////////////////////////////////////////////////////////
    // CONSTRUCTORS

    public TwoGroupContactPreventionSet(ClientServerObjectKey key) {
        super(key);
    }

    /////////////////////////////////////////////////////////////////
    // parent access

    @Override
    public ContactPreventionSetManager getContactPreventionSetManager() {
        // The cast assumes the parent is always a ContactPreventionSetManager; any other parent
        // raises ClassCastException here and in destroy.
        return (ContactPreventionSetManager) getParent();
    }

    /////////////////////////////////////////////////////////////////
    // destroy methods

    @Override
    public void destroy() {
        getContactPreventionSetManager().remove(this);
    }

    public PartGroup getBoundaryGroup1() {
        // Looks the child up by its fixed key; the cast assumes the server created it as a
        // PartGroup.
        return (PartGroup) getClientServerObject("Boundaries1");
    }

    public PartGroup getBoundaryGroup2() {
        return (PartGroup) getClientServerObject("Boundaries2");
    }

    
    @StarBeanProperty(
            display = "Boundaries1",
            hint = "Boundaries1 in this contact prevention set")
    public ObjectSelectorInput getBoundaryGroupInput1() {
        // A new wrapper is built on each call, so editing it changes nothing until it is passed
        // back to setBoundaryGroupInput1.
        return new ObjectSelectorInput(getBoundaryGroup1());
    }

    @StarBeanProperty(
            display = "Boundaries2",
            hint = "Boundaries2 in this contact prevention set")
    public ObjectSelectorInput getBoundaryGroupInput2() {
        return new ObjectSelectorInput(getBoundaryGroup2());
    }

    public void setBoundaryGroupInput1(ObjectSelectorInput v) {
        // The group's membership is replaced by the selection, not merged with it.
        getBoundaryGroup1().setObjects(v.getSelectedInstances());

        // Update the scene displayers.
        Scene s = getSimulation().getSceneManager().getSelectedScene();
        // With no selected scene, both the highlight refresh and the property-change notification
        // are skipped, though the membership has already changed.
        if (s != null) {
            if (VisSettings.getDefault().isHighlight()) {
                // The highlight shows the union of both groups, so editing group 1 also
                // re-highlights the parts of group 2.
                s.getHighlightDisplayer().setDisplayerParts(getObjectsInSet());
            }
            firePropertyChange("BoundaryGroupInput1");
        }
    }

    public void setBoundaryGroupInput2(ObjectSelectorInput v) {
        getBoundaryGroup2().setObjects(v.getSelectedInstances());

        // Update the scene displayers.
        Scene s = getSimulation().getSceneManager().getSelectedScene();
        if (s != null) {
            if (VisSettings.getDefault().isHighlight()) {
                s.getHighlightDisplayer().setDisplayerParts(getObjectsInSet());
            }
            firePropertyChange("BoundaryGroupInput2");
        }
    }

    
    /////////////////////////////////////////////////////////////////
    // ContactPreventionSet implementation

    @Override
    public Vector<NamedObject> getObjectsInSet() {
        Vector<NamedObject> v = new Vector<>();
        // Group 1 parts come first, then group 2; Vector keeps duplicates, so a part in both
        // groups appears twice.
        v.addAll(getBoundaryGroup1().getParts());
        v.addAll(getBoundaryGroup2().getParts());
        return v;

    }

    /////////////////////////////////////////////////////////////////
    // journaling

    @Override
    public String journalChild(ClientServerObject child) {
        String j = asJournalSymbol() + ".";

        // Compares by reference against the accessors' results; for group 1 the text is this set's
        // journal symbol followed by ".getBoundaryGroup1()".
        if (child == getBoundaryGroup1()) {
            j += "getBoundaryGroup1()";
        } else if (child == getBoundaryGroup2()) {
            j += "getBoundaryGroup2()";
        } else {
            // Any other child falls back to the superclass, and the prefix built above is
            // discarded.
            j = super.journalChild(child);
        }
        return j;
    }

}
