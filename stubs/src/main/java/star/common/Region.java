// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.common;

import java.util.Collection;
import java.util.List;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.NamedObject;

public class Region
    extends NamedObject
{
    public Region(ClientServerObjectKey key)
    {
        super(key);
    }

    public Simulation getSimulation()
    {
        return Simulation.getInstance(this);
    }

    public BoundaryManager getBoundaryManager()
    {
        return (BoundaryManager) getClientServerObject("BoundaryManager");
    }

    @Override
    public Collection<Object> getChildren()
    {
        return List.of(getBoundaryManager(), getClientServerObject("Values"));
    }

    public PhysicsContinuum getPhysicsContinuum()
    {
        return (PhysicsContinuum) getServerObject().getProperties().get("PhysicsContinuum");
    }

    public void setPhysicsContinuum(PhysicsContinuum continuum)
    {
        set("PhysicsContinuum", continuum);
    }
}
