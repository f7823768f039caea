/*
 * Stores one on/off flag that turns on a custom surface wrapper size for a volume source. The flag
 * is kept under the property key in ENABLED_TAG and shown through an enable/disable editor.
 */
package star.surfacewrapper;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.coremodule.beaninfo.EnableDisableEditor;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

/**
 * The VolumeSourceSurfaceWrapperSizeOption is an auto mesh generator support class which defines
 * a customized surface mesh size within an automated meshing operation.  
 */
@StarBean(display = "Surface Wrapper", hint = "Specify custom surface wrapper size", visualId = "BoundaryConditionNodeIcon")
public class VolumeSourceSurfaceWrapperSizeOption extends ClientServerObject {
    /**
     * Public so other code can address the same property; the setter and getter both read and
     * write this key.
     */
    public static final String ENABLED_TAG = "VolumeSourceSurfaceWrapperSizeOption";

    public VolumeSourceSurfaceWrapperSizeOption(ClientServerObjectKey key) {
        super(key);
    }

    /**
     * Writes the flag directly as a property; getVolumeSourceSurfaceWrapperSizeOption reads it
     * back from the same key.
     */
    public void setVolumeSourceSurfaceWrapperSizeOption(boolean newValue) {

        set(ENABLED_TAG, newValue);
    }

    @StarBeanProperty(editor = EnableDisableEditor.class,
                       display = "Customize Surface Wrapper", hint = "Specify custom surface wrapper size")
    public boolean getVolumeSourceSurfaceWrapperSizeOption(){
        return getBoolean(ENABLED_TAG);
    }


}
