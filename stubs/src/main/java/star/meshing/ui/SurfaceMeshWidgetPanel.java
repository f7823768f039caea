// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.meshing.ui;

import star.coremodule.SimulationProcessObject;
import star.coremodule.ui.SourceEditorPanel;
import star.meshing.SurfaceMeshWidgetBase;

/**
 * A panel beside the scene working with a surface mesh widget.
 */
public class SurfaceMeshWidgetPanel
    extends SourceEditorPanel
{
    private final SurfaceMeshWidgetBase _widget;
    private SimulationProcessObject _simulationProcessObject;

    public SurfaceMeshWidgetPanel(SurfaceMeshWidgetBase widget)
    {
        _widget = widget;
    }

    public SurfaceMeshWidgetBase getWidget()
    {
        return _widget;
    }

    public void update(SimulationProcessObject simulationProcessObject)
    {
        _simulationProcessObject = simulationProcessObject;
    }

    public SimulationProcessObject getSimulationProcessObject()
    {
        return _simulationProcessObject;
    }
}
