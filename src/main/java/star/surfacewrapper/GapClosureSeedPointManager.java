/*
 * Manages the seed points used to close gaps. A new point is created by a server command whose
 * reply names it; the point is then journaled and returned.
 */
package star.surfacewrapper;

import star.base.neo.ClientServerObjectKey;
import star.base.neo.NeoException;
import star.base.neo.NeoProperty;
import star.common.SeedPointManager;
import star.common.Simulation;
import star.locale.annotation.StarBean;

/**
 * Stores the seed points used for gap closures.
 */
@StarBean(display = "Seed Points",
          hint = "Seed points for closing gaps/holes in surface wrapping")
public class GapClosureSeedPointManager
    extends
        SeedPointManager
{

    public GapClosureSeedPointManager(ClientServerObjectKey key) {
        super(key);
    }

    /**
     * Only a SurfaceWrapperGapClosure parent can supply the simulation; any other parent raises a
     * NeoException.
     */
    private Simulation getSimulation()
    {
        if (getParent() instanceof SurfaceWrapperGapClosure) {
            return ((SurfaceWrapperGapClosure) getParent()).getSimulation();
        } else {
            throw new NeoException("Parenting issue in Gap Closure Seed Points.");
        }
    }

    /**
     * @see star.common.SeedPointManager#createSeedPoint()
     */
    @Override
    public GapClosureSeedPoint createSeedPoint()
    {

        // The reply holds the new point's key under "NewSeedPoint". The key is resolved through
        // the registry, and the call is journaled under the inherited method name.
        NeoProperty response = execute("CreateGapClosureSeedPoint");

        ClientServerObjectKey newSeedPointKey =
                response.getObjectKey("NewSeedPoint", getObjectRegistry());

        GapClosureSeedPoint created = (GapClosureSeedPoint) newSeedPointKey.getObject();

        methodToJournal("createSeedPoint", created, GapClosureSeedPoint.class);

        return created;
    }

}
