/*
 * Tree node for a surface wrapper auto mesher. It exposes the mesher through a typed getter and
 * offers leak detection as its only menu action.
 */
package star.surfacewrapper.ui;

import java.beans.IntrospectionException;

import org.openide.util.actions.SystemAction;

import star.meshing.ui.AutoMesherNode;
import star.surfacewrapper.SurfaceWrapperAutoMesher;

public class SurfaceWrapperAutoMesherNode extends AutoMesherNode {

  SurfaceWrapperAutoMesher _mesher;

  /**
   * Constructor.
   * @param aMesher
   * @throws IntrospectionException
   */
  public SurfaceWrapperAutoMesherNode(SurfaceWrapperAutoMesher aMesher) throws IntrospectionException {
    super(aMesher);

    _mesher = aMesher;
  }

  public SurfaceWrapperAutoMesher getSurfaceWrapperAutoMesher() {
    return _mesher;
  }

  /**
   * Returns a one-entry array in place of the parent node's actions.
   */
  @Override
  protected SystemAction[] createActions() {
    return new SystemAction[] {
           SystemAction.get(SurfaceWrapperPartLeakDetectionAction.class)};
  }
}
