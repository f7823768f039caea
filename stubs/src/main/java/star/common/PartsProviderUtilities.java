// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.common;

import java.util.Collection;
import java.util.Vector;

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
        Vector<Boundary> boundaries = new Vector<>();
        for (Region region : getRegionParts(simulation)) {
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
        Vector<PartSurface> surfaces = new Vector<>();
        for (GeometryPart part : getGeometryParts(simulation)) {
            surfaces.addAll(part.getPartSurfaces());
        }
        return surfaces;
    }
}
