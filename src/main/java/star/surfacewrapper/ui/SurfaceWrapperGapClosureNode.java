/*
 * Tree node for a surface wrapper gap closure. It passes the same object as both arguments of the
 * parent node's constructor and adds no behaviour of its own.
 */
package star.surfacewrapper.ui;

import java.beans.IntrospectionException;

import star.base.neo.ui.ClientServerObjectNode;
import star.surfacewrapper.SurfaceWrapperGapClosure;

public class SurfaceWrapperGapClosureNode extends ClientServerObjectNode {

  /**
   * Constructor.
   * @param aGapClosure
   * @throws IntrospectionException
   */
  public SurfaceWrapperGapClosureNode(SurfaceWrapperGapClosure aGapClosure) throws IntrospectionException {
    super(aGapClosure, aGapClosure);
  }
}
