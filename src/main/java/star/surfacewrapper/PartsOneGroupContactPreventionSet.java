/*
 * A contact prevention set with a single surface group, the server child "PartSurfaces". Its bean
 * property edits that group through a query input, and journalChild names it for the journal. All
 * other behaviour comes from the base set.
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

@StarBean(display = "One Group Contact Prevention Set", hint = "One Group Contact Prevention Set", visualId = "OneGroupContactPrevention")
public class PartsOneGroupContactPreventionSet extends PartsContactPreventionSet {

    public PartsOneGroupContactPreventionSet(ClientServerObjectKey key) {
        super(key);
    }

    public GeometryObjectGroup getPartSurfaceGroup() {
        return (GeometryObjectGroup) getClientServerObject("PartSurfaces");
    }

    /**
     * Builds a new list because a Collection<GeometryObject> cannot be returned as a
     * Collection<NamedObject>. Changes a caller makes to the returned list do not touch the
     * group's own collection.
     */
    public java.util.Collection<NamedObject> getObjectsInSet() {
        Collection<GeometryObject> objects = getPartSurfaceGroup().getObjects();

        Collection<NamedObject> no = new ArrayList<NamedObject>();

        for (GeometryObject obj : objects) {
            no.add(obj);
        }

        return no;
    }

    @StarBeanProperty(display = "Surfaces", hint = "Specifies a group of surfaces that do not touch one another")
    public DynamicQuerySelectorInput getPartSurfaceGroupInput() {
        return new DynamicQuerySelectorInput(getPartSurfaceGroup());
    }

    public void setPartSurfaceGroupInput(DynamicQuerySelectorInput input) {
        // The input's query is applied to the stored group, replacing the group's contents as the
        // input defines them.
        input.applyTo(getPartSurfaceGroup());
    }

    /**
     * Names the surface group in the journal and leaves the floor and part group to the base
     * class.
     */
    @SuppressWarnings("deprecation")
    public String journalChild(ClientServerObject child) {
        String j =  asJournalSymbol() + ".";
        if (child == getPartSurfaceGroup())
            j += "getPartSurfaceGroup()";
        else
            j = super.journalChild(child);
        return j;
    }
}
