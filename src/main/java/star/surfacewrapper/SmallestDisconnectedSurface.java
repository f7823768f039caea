/*
 * A mesh control holding one integer, the face-count threshold stored as "NumFaces". It reports a
 * fixed order of 50 through OrderableMeshControl.
 */
package star.surfacewrapper;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.NeoErrorManager;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;
import star.meshing.OrderableMeshControl;

@StarBean(display = "Smallest Disconnected Surface", hint="Keeps disconnected surfaces with a face count that is larger than this value.")
public class SmallestDisconnectedSurface extends ClientServerObject implements OrderableMeshControl
{
    public static final int ORDER = 50;

    public SmallestDisconnectedSurface(ClientServerObjectKey key) {
        super(key);
    }
    
    public int getOrder() {
        return ORDER;
    }

    /**
     * A negative value is reported through the error manager and not stored, so the previous value
     * stays. Zero is accepted. For example, -1 is rejected and 0 is saved.
     */
    public void setNumFaces(int newValue) {
        if (newValue < 0)
            NeoErrorManager.getSingleton().
                notify(new IllegalArgumentException(
                    "Number of faces must be >= 0"));
        else
            set("NumFaces", newValue);
    }


    @StarBeanProperty(display = "Number of Faces", hint = "Specifies the lowest number of faces that a surface can have before the wrapper deletes it.")
    public int getNumFaces() {
        return getInt("NumFaces");
    }
}
