/*
 * Tree node for a surface wrapper meshing model. It keeps a typed reference to the model and
 * builds the model's right-click menu.
 */
package star.surfacewrapper.ui;

import java.beans.IntrospectionException;

import org.openide.actions.CopyAction;
import org.openide.actions.PasteAction;
import org.openide.util.actions.SystemAction;

import star.common.ui.ModelNode;
import star.surfacewrapper.SurfaceWrapperMeshingModel;

public class SurfaceWrapperMeshingModelNode extends ModelNode {

  SurfaceWrapperMeshingModel _model;

  /**
   * Constructor.
   * @param aModel
   * @throws IntrospectionException
   */
  public SurfaceWrapperMeshingModelNode(SurfaceWrapperMeshingModel aModel) throws IntrospectionException {
    super(aModel);

    _model = aModel;
  }

  public SurfaceWrapperMeshingModel getSurfaceWrapperMeshingModel() {
    return _model;
  }

  /**
   * Right Click menu; DetectLeaksInSurfaceWrapperAction is added to the menu.
   * @return
   */
  @Override
  protected SystemAction[] createActions() {
    // The menu lists the leak detection action first, then a separator (the null entry), then copy
    // and paste.
    return new SystemAction[] {
           SystemAction.get(DetectLeaksInSurfaceWrapperAction.class), null,
           SystemAction.get(CopyAction.class),
           SystemAction.get(PasteAction.class)};
  }
}
