// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.common;

import java.util.Collection;
import java.util.Vector;
import star.base.neo.ClientServerObject;
import star.base.neo.DoubleVector;

/**
 * The displayable parts of a simulation by kind.
 */
public class PartsProviderUtilities
{
    public static Collection<Region> getRegionParts(Simulation simulation)
    {
        return ((RegionManager) simulation.getClientServerObject("RegionManager")).getObjects();
    }

    public static Collection<Boundary> getBoundaryParts(Simulation simulation)
    {
        return getBoundaryParts(getRegionParts(simulation));
    }

    /** The boundaries of the regions. */
    public static Collection<Boundary> getBoundaryParts(Collection<Region> regions)
    {
        Vector<Boundary> boundaries = new Vector<>();
        for (Region region : regions) {
            boundaries.addAll(region.getBoundaryManager().getBoundaries());
        }
        return boundaries;
    }

    public static Collection<GeometryPart> getGeometryParts(Simulation simulation)
    {
        return simulation.getPartManager().getObjects();
    }

    public static Collection<PartSurface> getPartSurfaceParts(Simulation simulation)
    {
        return getPartSurfaceParts(getGeometryParts(simulation));
    }

    /** The part surfaces of the parts. */
    public static Collection<PartSurface> getPartSurfaceParts(Collection<GeometryPart> parts)
    {
        Vector<PartSurface> surfaces = new Vector<>();
        for (GeometryPart part : parts) {
            surfaces.addAll(part.getPartSurfaces());
        }
        return surfaces;
    }

    /** The plain geometry's one position of a part (a boundary, a part surface), or null when it has none. */
    public static DoubleVector getPosition(ClientServerObject part)
    {
        return part.getServerObject().getProperties().getDoubleVector("Position");
    }
}
