// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.meshing;

import java.util.ArrayList;
import java.util.List;

import star.base.neo.ClientServerObjectKey;
import star.base.neo.NamedObject;
import star.common.GeometryPart;
import star.common.PartsProviderUtilities;

/**
 * The widget on parts: it works on the part surfaces of its active parts.
 */
public class PartSurfaceMeshWidget
    extends SurfaceMeshWidgetBase
{
    private final List<GeometryPart> _activeParts = new ArrayList<>();

    public PartSurfaceMeshWidget(ClientServerObjectKey key)
    {
        super(key);
    }

    public void setActivePartsForLeakDetection(List<GeometryPart> parts, SurfaceAutoMesher mesher)
    {
        _activeParts.clear();
        _activeParts.addAll(parts);
    }

    public List<GeometryPart> getActiveParts()
    {
        return _activeParts;
    }

    @Override
    public List<NamedObject> getAllFaces()
    {
        return new ArrayList<NamedObject>(PartsProviderUtilities.getPartSurfaceParts(_activeParts));
    }
}
