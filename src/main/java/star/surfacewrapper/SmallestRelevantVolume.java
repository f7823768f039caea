/*
 * A scalar physical quantity used as a mesh control. It reports a fixed order of 45 and displays
 * as its presentation name.
 */
package star.surfacewrapper;

import star.base.neo.ClientServerObjectKey;
import star.common.ScalarPhysicalQuantity;
import star.locale.annotation.StarBean;
import star.meshing.OrderableMeshControl;

@StarBean(display = "Smallest Wrapping Volume", hint="Volumes below this value will not generate gap closure faces.")
public class SmallestRelevantVolume extends ScalarPhysicalQuantity implements OrderableMeshControl
{
    public static final int ORDER = 45;

    public SmallestRelevantVolume(ClientServerObjectKey key) {
        super(key);
    }

    public int getOrder() {
        return ORDER;
    }

    /**
     * The presentation name is returned here rather than the quantity's own string form.
     */
    public String toString() {
        return getPresentationName();
    }
}
