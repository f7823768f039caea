/*
 * Holds the contact prevention sets of one surface wrapper operation and creates new ones on the
 * server. Each create method runs a server command and resolves the new object's key from the
 * response. It then casts the object to the requested subtype and records the call in the journal
 * before returning the object.
 */
package star.surfacewrapper;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.ClientServerObjectManager;
import star.base.neo.NeoProperty;
import star.locale.annotation.StarBean;

@StarBean(display = "Contact Prevention", hint = "Specifies surfaces that do not touch in the wrapped surface.")
public class PartsContactPreventionSetManager extends ClientServerObjectManager<PartsContactPreventionSet>
{
    public PartsContactPreventionSetManager(ClientServerObjectKey key) {
        super(key);
    }

    public PartsOneGroupContactPreventionSet createPartsOneGroupContactPreventionSet() {
        // The response key is named after the subtype. The cast fails if the server hands back a
        // different type.
        NeoProperty response = execute("CreatePartsOneGroupContactPreventionSet");
        ClientServerObjectKey newContactPreventionSetKey = response.getObjectKey(
                        "PartsOneGroupContactPreventionSet",
                        getObjectRegistry());
        PartsOneGroupContactPreventionSet created = (PartsOneGroupContactPreventionSet) newContactPreventionSetKey.getObject();
        // Journaling happens after the object exists, so the journal can name the created set.
        methodToJournal("createPartsOneGroupContactPreventionSet", created, PartsOneGroupContactPreventionSet.class);
        return created;
    }

    public PartsTwoGroupContactPreventionSet createPartsTwoGroupContactPreventionSet() {
        NeoProperty response = execute("CreatePartsTwoGroupContactPreventionSet");
        ClientServerObjectKey newContactPreventionSetKey = response.getObjectKey(
                        "PartsTwoGroupContactPreventionSet",
                        getObjectRegistry());
        PartsTwoGroupContactPreventionSet created = (PartsTwoGroupContactPreventionSet) newContactPreventionSetKey.getObject();
        methodToJournal("createPartsTwoGroupContactPreventionSet", created, PartsTwoGroupContactPreventionSet.class);
        return created;
    }

    SurfaceWrapperAutoMeshOperation getSurfaceWrapperAutoMeshOperation() {
        return (SurfaceWrapperAutoMeshOperation) getParent();
    }

    /**
     * The abstract base type is reported as the managed type, so both one-group and two-group sets
     * are covered.
     */
    public Class<? extends ClientServerObject> getManagedType() {
        return PartsContactPreventionSet.class;
    }

}
