/*
 * A contact prevention set with two surface groups, the server children "PartSurfaces1" and
 * "PartSurfaces2". Each group has its own query-input property and setter. getObjectsInSet merges
 * both groups into one list. journalChild names each group and hands any other child to the base
 * class.
 */
package star.surfacewrapper;

import java.util.ArrayList;
import java.util.Collection;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.NamedObject;
import star.common.DynamicQuerySelectorInput;
import star.common.GeometryObject;
import star.common.GeometryObjectGroup;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

@StarBean(display = "Two Group Contact Prevention Set", hint = "Two Group Contact Prevention Set", visualId = "TwoGroupContactPrevention")
public class PartsTwoGroupContactPreventionSet extends PartsContactPreventionSet {

    public PartsTwoGroupContactPreventionSet(ClientServerObjectKey key) {
        super(key);
    }

    public GeometryObjectGroup getPartSurfaceGroup1() {
        return (GeometryObjectGroup) getClientServerObject("PartSurfaces1");
    }

    public GeometryObjectGroup getPartSurfaceGroup2() {
        return (GeometryObjectGroup) getClientServerObject("PartSurfaces2");
    }

    /**
     * Each input wraps one group, so editing set 1 never changes set 2.
     */
    @StarBeanProperty(display = "Surface set 1", hint = "Specifies a group of surfaces that do not touch any surfaces in Surface Set 2.")
    public DynamicQuerySelectorInput getPartSurfaceGroupInput1() {
        return new DynamicQuerySelectorInput(getPartSurfaceGroup1());
    }

    @StarBeanProperty(display = "Surface set 2", hint = "Specifies a group of surfaces that do not touch any surfaces in Surface Set 1.")
    public DynamicQuerySelectorInput getPartSurfaceGroupInput2() {
        return new DynamicQuerySelectorInput(getPartSurfaceGroup2());
    }

    /**
     * The input's query is applied to group 1 only.
     */
    public void setPartSurfaceGroupInput1(DynamicQuerySelectorInput input) {
        input.applyTo(getPartSurfaceGroup1());
    }

    /**
     * The input's query is applied to group 2 only.
     */
    public void setPartSurfaceGroupInput2(DynamicQuerySelectorInput input) {
        input.applyTo(getPartSurfaceGroup2());
    }

    /**
     * Group 1 is listed before group 2, with no removal of duplicates. For example, group 1 {A, B}
     * and group 2 {B, C} give [A, B, B, C].
     */
    public java.util.Collection<NamedObject> getObjectsInSet() {
        Collection<GeometryObject> objects1 = getPartSurfaceGroup1().getObjects();
        Collection<GeometryObject> objects2 = getPartSurfaceGroup2().getObjects();

        Collection<NamedObject> no = new ArrayList<NamedObject>();

        for (GeometryObject obj : objects1) {
            no.add(obj);
        }
        for (GeometryObject obj : objects2) {
            no.add(obj);
        }

        return no;
    }

    /**
     * Checks group 1, then group 2, before deferring to the base class for the floor and part
     * group.
     */
    @SuppressWarnings("deprecation")
    public String journalChild(ClientServerObject child) {
        String j =  asJournalSymbol() + ".";
        if (child == getPartSurfaceGroup1())
            j += "getPartSurfaceGroup1()";
        else if(child == getPartSurfaceGroup2())
            j += "getPartSurfaceGroup2()";
        else
            j = super.journalChild(child);
        return j;
    }
}
