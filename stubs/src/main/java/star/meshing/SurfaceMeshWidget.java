// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.meshing;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import star.base.neo.ClientServerObjectKey;
import star.base.neo.NamedObject;
import star.common.PartsProviderUtilities;
import star.common.Region;

/**
 * The widget on the initial surface: it works on the boundaries of its active regions.
 */
public class SurfaceMeshWidget
    extends SurfaceMeshWidgetBase
{
    private final List<Region> _activeRegions = new ArrayList<>();

    public SurfaceMeshWidget(ClientServerObjectKey key)
    {
        super(key);
    }

    public void setActiveRegions(Collection<Region> regions)
    {
        _activeRegions.clear();
        _activeRegions.addAll(regions);
    }

    @Override
    public List<NamedObject> getAllFaces()
    {
        return new ArrayList<NamedObject>(PartsProviderUtilities.getBoundaryParts(_activeRegions));
    }
}
