/*
 * Creates and holds the wrapper defeature controls of a surface wrapper operation. Both factory
 * methods follow the same steps. Each runs a server command, reads the new object's key from the
 * response under a type-specific name, resolves it to the client object, and journals the call so
 * a script can replay it. getManagedType reports the abstract base WrapperDefeatureControl as the
 * managed type.
 */
package star.surfacewrapper;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.ClientServerObjectManager;
import star.base.neo.NeoProperty;
import star.locale.annotation.StarBean;

@StarBean(display = "Wrapper Defeature", hint = "Specifies surfaces between which feature retention will not occur.")
public class WrapperDefeatureControlManager extends ClientServerObjectManager<WrapperDefeatureControl> {

    /////////////////////////////////////////////////////////////////
    // CONSTRUCTORS

    public WrapperDefeatureControlManager(ClientServerObjectKey key)
    {
        super(key);
    }

    public OneGroupWrapperDefeatureControl createOneGroupWrapperDefeatureControl() {
        // The command name and the response key "OneGroupWrapperDefeatureControl" must match what
        // the server returns, or no key is found for the new control.
        final NeoProperty response = execute("CreateOneGroupWrapperDefeatureControl");
        final ClientServerObjectKey newDefeatureControlSetKey =
                response.getObjectKey("OneGroupWrapperDefeatureControl", getObjectRegistry());
        OneGroupWrapperDefeatureControl created = (OneGroupWrapperDefeatureControl) newDefeatureControlSetKey.getObject();

        // Journaled after creation so the recorded call is tied to the returned control.
        methodToJournal("createOneGroupWrapperDefeatureControl", created,
                OneGroupWrapperDefeatureControl.class);

        return created;
    }

    public TwoGroupWrapperDefeatureControl createTwoGroupWrapperDefeatureControl() {
        // Same steps as the one-group factory, with the two-group command and the response key
        // "TwoGroupWrapperDefeatureControl".
        final NeoProperty response = execute("CreateTwoGroupWrapperDefeatureControl");
        final ClientServerObjectKey newDefeatureControlSetKey =
                response.getObjectKey("TwoGroupWrapperDefeatureControl", getObjectRegistry());
        TwoGroupWrapperDefeatureControl created = (TwoGroupWrapperDefeatureControl) newDefeatureControlSetKey.getObject();

        methodToJournal("createTwoGroupWrapperDefeatureControl", created,
        		TwoGroupWrapperDefeatureControl.class);

        return created;
    }

    /////////////////////////////////////////////////////////////////
    // ClientServerObjectManager implementation

    SurfaceWrapperAutoMeshOperation getSurfaceWrapperAutoMeshOperation() {
        // Package-private; the cast assumes the manager's parent is a
        // SurfaceWrapperAutoMeshOperation.
        return (SurfaceWrapperAutoMeshOperation)getParent();
    }

     public Class<? extends ClientServerObject> getManagedType() {
         // Declares the abstract base class, so the manager is typed to any
         // WrapperDefeatureControl rather than to one subclass.
         return WrapperDefeatureControl.class;
     }
}
