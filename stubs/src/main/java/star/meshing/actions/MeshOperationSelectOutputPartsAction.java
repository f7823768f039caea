// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.meshing.actions;

import star.locale.annotation.StarAction;

@StarAction(display = "Select Output Parts")
public class MeshOperationSelectOutputPartsAction
    extends MeshOperationAction
{
}
