/*
 * Holds contact prevention sets and creates them on the server. Each create method runs a server
 * command, resolves the returned key to the new set, records the call in the journal and returns
 * the set.
 */
package star.surfacewrapper;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.ClientServerObjectManager;
import star.base.neo.NeoProperty;
import star.locale.annotation.StarBean;

/**
 * Defines the accumulator for contact prevention sets
 */

@StarBean(display = "Contact Prevention",
          hint = "Contact Prevention Set Manager",
          visualId = "BoundaryConditionNodeIcon")
public class ContactPreventionSetManager
    extends ClientServerObjectManager<ContactPreventionSet>
{
    public ContactPreventionSetManager(ClientServerObjectKey key) {
        super(key);
    }

    public OneGroupContactPreventionSet createOneGroupContactPreventionSet()
    {
        // The response carries the new set's key under its type name. Resolving it through the
        // registry gives the client object, which is cast to the one-group type.
        NeoProperty response = execute("CreateOneGroupContactPreventionSet");

        ClientServerObjectKey newContactPreventionSetKey =
                response.getObjectKey("OneGroupContactPreventionSet", getObjectRegistry());

        OneGroupContactPreventionSet created = (OneGroupContactPreventionSet) newContactPreventionSetKey.getObject();

        // Journals the creation together with the result and its class, so a replayed macro can
        // refer to the new set.
        methodToJournal("createOneGroupContactPreventionSet", created, OneGroupContactPreventionSet.class);

        return created;
    }

    public TwoGroupContactPreventionSet createTwoGroupContactPreventionSet()
    {
        NeoProperty response = execute("CreateTwoGroupContactPreventionSet");

        ClientServerObjectKey newContactPreventionSetKey =
                response.getObjectKey("TwoGroupContactPreventionSet", getObjectRegistry());

        TwoGroupContactPreventionSet created = (TwoGroupContactPreventionSet) newContactPreventionSetKey.getObject();

        methodToJournal("createTwoGroupContactPreventionSet", created, TwoGroupContactPreventionSet.class);

        return created;
    }

    @Override
    public Class<? extends ClientServerObject> getManagedType()
    {
        // Reports the abstract base type, so both one-group and two-group sets are accepted as
        // managed children.
        return ContactPreventionSet.class;
    }

}
