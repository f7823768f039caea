/*
 * Boolean switch, edited with an enable/disable editor, that turns on a custom gap closure size.
 * The value is stored on the server under a fixed key and read back on each get.
 */
package star.surfacewrapper;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.coremodule.beaninfo.EnableDisableEditor;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;
import star.meshing.OrderableMeshControl;

/**
 * Allows the user to specify an alternative value for the size of holes that the wrapper can close.
 */

@StarBean(display = "Custom Gap Closure Size",
          hint = "Specifies an alternative value for the size of holes that the wrapper can close.")

public class GapClosureSizeOption
    extends ClientServerObject
    implements OrderableMeshControl
{
    /**
     * Same order value as GapClosureSize, so the two sort at the same position among the orderable
     * mesh controls.
     */
    public static final int ORDER = 40;
    
    /**
     * Server-side key that the flag's getter and setter both read and write.
     */
    private static final String ENABLED_TAG = "GapClosureSizeOption";

    /**
     * Constructor for the GapClosureSizeOption class.
     */
    public GapClosureSizeOption(ClientServerObjectKey key) {
        super(key);
    }

    /**
     * @see star.meshing.OrderableMeshControl#getOrder()
     */
    @Override
    public int getOrder()
    {
        return ORDER;
    }
    
    public void setGapClosureSizeOption(boolean newValue)
    {
        set(ENABLED_TAG, newValue);
    }

    @StarBeanProperty(editor = EnableDisableEditor.class, display = "Custom Gap Closure Size",
            hint = "Specifies an alternative value for the size of holes that the wrapper can close.")
    public boolean getGapClosureSizeOption()
    {
        return getBoolean(ENABLED_TAG);
    }

}
