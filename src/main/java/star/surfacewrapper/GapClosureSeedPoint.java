package star.surfacewrapper;

import star.base.neo.ClientServerObjectKey;
import star.common.SeedPoint;
import star.locale.annotation.StarBean;

/**
 * Defines a seed point used to close gaps.
 */
@StarBean(display = "Gap Closure Seed Point",
          hint = "Closes holes on the volume enclosing these user-defined locations.")
public class GapClosureSeedPoint
    extends SeedPoint
{
    /**
     * @see GapClosureSeedPointManager#createSeedPoint()
     */
    public GapClosureSeedPoint(ClientServerObjectKey key) {
        // Wraps a key from the server; new points are made through the manager's createSeedPoint.
        super(key);
    }
}
