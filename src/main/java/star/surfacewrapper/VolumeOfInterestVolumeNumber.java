package star.surfacewrapper;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

/**
 * Used to select which of the topologically disconnected volumes known to exist when a volume wrapper is used should be selected as the best guess volume of interest.
 */
@StarBean(display = "Volume Number", hint = "When sorted from largest to smallest, the wrapper extracts the volume that matches this value.")
public class VolumeOfInterestVolumeNumber extends ClientServerObject {
    public VolumeOfInterestVolumeNumber(ClientServerObjectKey key) {
        super(key);
    }

    /**
     * Per the hint, volumes are ranked from largest to smallest and this value picks one rank; no
     * range check is made here.
     */
    public void setVolumeNumber(int newValue) {
        set("VolumeNumber", newValue);
    }

    @StarBeanProperty(display = "Volume Number", hint = "When sorted from largest to smallest, the wrapper extracts the volume that matches this value.")
    public int getVolumeNumber() {
        return getInt("VolumeNumber");
    }
}
