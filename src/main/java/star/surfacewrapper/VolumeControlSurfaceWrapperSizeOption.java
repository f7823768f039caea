/*
 * Adds a surface-wrapper customisation toggle to a volume control by mapping its bean property
 * onto the size-option flag kept by VolumeControlBase. It also reports a fixed ordering value.
 */
package star.surfacewrapper;

import star.base.neo.ClientServerObjectKey;
import star.coremodule.beaninfo.EnableDisableEditor;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;
import star.meshing.VolumeControlBase;

/**
 * The VolumeControlSurfaceWrapperSizeOption is an auto mesh generator support class which defines
 * a customized surface mesh size within an automated meshing operation.
 */
@StarBean(display = "Surface Wrapper", hint = "Specifies alternative values for the surface wrapper.")

public class VolumeControlSurfaceWrapperSizeOption extends VolumeControlBase {

    public VolumeControlSurfaceWrapperSizeOption(ClientServerObjectKey key) {
        super(key);

    }

    /**
     * The setter and getter both use the base class flag, so this property and the base size
     * option are one piece of state.
     */
    public void setVolumeControlSurfaceWrapperSizeOption(boolean newValue) {

        setVolumeControlBaseSizeOption(newValue);
    }

    @StarBeanProperty(editor = EnableDisableEditor.class,
                       display = "Customize Surface Wrapper", 
            hint = "Specifies an alternative face size to the default.")
    
        public boolean getVolumeControlSurfaceWrapperSizeOption(){
        return this.getVolumeControlBaseSizeOption();
    }

    /**
     * Returned by getOrder; it is a class constant, so every instance reports the same order.
     */
    public static final int ORDER =  0 ;

    public int getOrder() {
        return ORDER;
    }

}
