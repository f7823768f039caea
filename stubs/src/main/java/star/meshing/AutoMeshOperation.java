// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.meshing;

import star.base.neo.ClientServerObjectKey;
import star.common.EnumeratedOption;
import star.common.GeometryObjectGroup;
import star.common.GeometryPartGroup;
import star.common.SimulationObject;
import star.locale.annotation.StarBeanProperty;

public class AutoMeshOperation
    extends SimulationObject
{
    public AutoMeshOperation(ClientServerObjectKey key)
    {
        super(key);
    }

    public AutoMeshDefaultValuesManager getDefaultValues()
    {
        return (AutoMeshDefaultValuesManager) getClientServerObject("DefaultValues");
    }

    public AutoMesherManager getMeshers()
    {
        return (AutoMesherManager) getClientServerObject("Meshers");
    }

    public CustomMeshControlManager getCustomMeshControls()
    {
        return (CustomMeshControlManager) getClientServerObject("CustomMeshControls");
    }

    public LocalMeshingExtentsManager getLocalMeshingExtents()
    {
        return (LocalMeshingExtentsManager) getClientServerObject("LocalMeshingExtents");
    }

    public GeometryObjectGroup getInputGeometryObjects()
    {
        return (GeometryObjectGroup) getClientServerObject("InputGeometryObjects");
    }

    public GeometryPartGroup getOutputParts()
    {
        return (GeometryPartGroup) getClientServerObject("OutputParts");
    }

    public EnumeratedOption<?> getFeaturePreservationOption()
    {
        return (EnumeratedOption<?>) getClientServerObject("FeaturePreservationOption");
    }

    @StarBeanProperty(display = "Per-Part Meshing", hint = "Meshes each input part on its own")
    public boolean getMeshPartByPart()
    {
        return getBoolean("MeshPartByPart");
    }

    public boolean getLinkOutputPartName()
    {
        return getBoolean("LinkOutputPartName");
    }

    public void setLinkOutputPartName(boolean link)
    {
        set("LinkOutputPartName", link);
    }

    public boolean getLocalSurfaceMeshing()
    {
        return getBoolean("LocalSurfaceMeshing");
    }

    public void setLocalSurfaceMeshing(boolean local)
    {
        set("LocalSurfaceMeshing", local);
        getChangedObservable().notifyObservers();
    }

    public boolean createsOutputParts()
    {
        return true;
    }
}
