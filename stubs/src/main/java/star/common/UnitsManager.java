// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.common;

import java.util.Arrays;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.ClientServerObjectManager;

public class UnitsManager
    extends ClientServerObjectManager<Units>
{
    public UnitsManager(ClientServerObjectKey key)
    {
        super(key);
    }

    public Units getPreferredUnits(int[] dimensions)
    {
        for (Units units : getObjects()) {
            if (Arrays.equals(units.getDimensions(), dimensions)) {
                return units;
            }
        }
        return null;
    }
}
