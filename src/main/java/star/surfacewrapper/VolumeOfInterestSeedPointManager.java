/*
 * Manages the seed points that mark which enclosed volume the wrapper extracts. It can sit under a
 * GlobalVolumeOfInterest or under another manager. Both the simulation lookup and the presentation
 * name branch on the parent's type and throw NeoException for any parent they do not expect.
 * createSeedPoint asks the server to create the point, resolves the returned key, and records the
 * call in the journal.
 */
package star.surfacewrapper;

import star.base.neo.ClientServerObjectKey;
import star.base.neo.NeoException;
import star.base.neo.NeoProperty;
import star.common.ConditionManager;
import star.common.SeedPointManager;
import star.common.Simulation;
import star.locale.Localizer;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarField;
import star.meshing.MeshValueManager;

/**
 * The manager for the seed points that are used to extract the volume which encloses the seed points.
 */
@StarBean(display = "Wrapper Seed Points", hint = "Volume of interest seed points for surface wrapping")
public class VolumeOfInterestSeedPointManager extends SeedPointManager {
    public VolumeOfInterestSeedPointManager(ClientServerObjectKey key) {
        super(key);
    }

    private Simulation getSimulation() {
        // Under a GlobalVolumeOfInterest or a ConditionManager the simulation comes from the
        // parent; any other parent ends in the exception below.
        if (getParent() instanceof GlobalVolumeOfInterest) {
            return ((GlobalVolumeOfInterest) getParent()).getSimulation();
        } else if (getParent() instanceof ConditionManager) {
            return ((ConditionManager)getParent()).getSimulation();
        }

        throw new NeoException("Parenting issue in Wrapper Seed Points.");
    }

    public String getDisplayName() {
        return getPresentationName();
    }

    @StarField(value = "Seed Points")
    private static final String SEED_POINTS = Localizer.getField("SEED_POINTS");

    @Override
    public String getPresentationName() {
        // Under a GlobalVolumeOfInterest the fixed localized "Seed Points" label is shown; under a
        // MeshValueManager the inherited name is kept; any other parent throws.
        if (getParent() instanceof GlobalVolumeOfInterest) {
            return SEED_POINTS;
        } else if (getParent() instanceof MeshValueManager) {
            return super.getPresentationName();
        }

        throw new NeoException("Naming issue in Wrapper Seed Points.");
    }

    @Override
    public VolumeOfInterestSeedPoint createSeedPoint() {
        
        // The server command "CreateSeedPoint" returns the new object's key under "NewSeedPoint".
        final NeoProperty response = execute("CreateSeedPoint");
        final ClientServerObjectKey newSeedPointKey = response.getObjectKey("NewSeedPoint", getObjectRegistry());
        // The cast assumes the server created a VolumeOfInterestSeedPoint.
        VolumeOfInterestSeedPoint created = (VolumeOfInterestSeedPoint) newSeedPointKey.getObject();
        // Journaled only after the object exists, so the script line records the returned seed
        // point.
        methodToJournal("createSeedPoint", created, VolumeOfInterestSeedPoint.class);

        return created;
    }
}
