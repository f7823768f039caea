/*
 * Base type for wrapper defeature controls, which live inside a WrapperDefeatureControlManager and
 * can be switched on or off. Subclasses supply getObjectsInSet, the objects the control covers.
 * The enabled state is a boolean property stored under the fixed key
 * "EnableWrapperDefeatureControl".
 */
package star.surfacewrapper;

import java.util.Collection;

import star.base.neo.ClientServerObjectKey;
import star.base.neo.NamedObject;
import star.common.SimulationObject;
import star.common.SupportsHighlightAction;
import star.coremodule.beaninfo.EnableDisableEditor;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

@StarBean(display = "Wrapper Defeature Control", hint = "Wrapper Defeature Control")
public abstract class WrapperDefeatureControl extends SimulationObject implements SupportsHighlightAction {

    /////////////////////////////////////////////////////////////////
    // state

    private static final String ENABLED_TAG = "EnableWrapperDefeatureControl";



    /////////////////////////////////////////////////////////////////
    // CONSTRUCTORS

    public WrapperDefeatureControl(ClientServerObjectKey key) {
        super(key);

        
    }

    /////////////////////////////////////////////////////////////////
    // parent access

    public WrapperDefeatureControlManager getManager() {
        // The cast assumes the parent is always a WrapperDefeatureControlManager; destroy depends
        // on it.
        return (WrapperDefeatureControlManager) getParent();
    }

    /////////////////////////////////////////////////////////////////
    // destroy methods

    public void destroy() {
          // Removal goes through the manager, which owns the control.
          getManager().remove(this);
    }

 
   /////////////////////////////////////////////////////////////////
   // get objects in set
   
    abstract public Collection<NamedObject> getObjectsInSet();

	

    @StarBeanProperty(
            expert = true,
            editor = EnableDisableEditor.class,
            display = "Enable Control",
            hint = "Enable wrapper defeature control during surface wrapping")
    public boolean getEnableWrapperDefeatureControl() {
        // Reads the same key that setEnableWrapperDefeatureControl writes; the property is marked
        // expert.
        return getBoolean(ENABLED_TAG);
    }

    public void setEnableWrapperDefeatureControl(boolean newValue) {
        set(ENABLED_TAG, newValue);
    }

 
}
