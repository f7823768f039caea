package star.surfacewrapper;

import star.base.neo.ClientServerObjectKey;
import star.common.SeedPoint;
import star.locale.annotation.StarBean;

/**
 * Seed point which extracts the volume which encloses it.
 */
@StarBean(display = "Volume Of Interest Seed Point", hint = "Extracts the volume enclosing these user-defined locations.")
public class VolumeOfInterestSeedPoint extends SeedPoint {
    /**
     * Adds no behaviour to SeedPoint; the distinct type marks a point as one that selects the
     * enclosing volume.
     */
    public VolumeOfInterestSeedPoint(ClientServerObjectKey key) {
        super(key);
    }
}
