/*
 * Holds one named double property, "ScaleFactor", read and written through a getter and setter and
 * used as a percentage scaling of surface sizes during wrapping.
 */
package star.surfacewrapper;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

@StarBean(display = "Wrapper Scale Factor", hint = "Scaling (percentage) applied to all surface sizes during wrapping")
public class SurfaceWrapperScaleFactor extends ClientServerObject {

    public SurfaceWrapperScaleFactor(ClientServerObjectKey key) {
        super(key);
    }
    
    /**
     * The value is stored as given; no range check is made here.
     */
    public void setScaleFactor( double newValue ) {
        set( "ScaleFactor", newValue );
    }

    @StarBeanProperty(display = "Percentage", hint = "Scaling applied to all surface sizes during wrapping")
    public double getScaleFactor() {
        return getDouble( "ScaleFactor" );
    }
   
}
