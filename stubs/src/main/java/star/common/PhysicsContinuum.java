// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.common;

import java.util.Collection;
import java.util.List;
import java.util.Vector;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.NamedObject;

public class PhysicsContinuum
    extends NamedObject
{
    public PhysicsContinuum(ClientServerObjectKey key)
    {
        super(key);
    }

    public ModelManager getModelManager()
    {
        return (ModelManager) getClientServerObject("Models");
    }

    @Override
    public Collection<Object> getChildren()
    {
        return List.of(getModelManager(), getClientServerObject("ReferenceValues"));
    }

    public Collection<Region> getRegions()
    {
        Vector<Region> regions = new Vector<>();
        for (Region r : ((RegionManager) Simulation.getInstance(this).getClientServerObject("RegionManager")).getObjects()) {
            if (r.getPhysicsContinuum() == this) {
                regions.add(r);
            }
        }
        return regions;
    }
}
