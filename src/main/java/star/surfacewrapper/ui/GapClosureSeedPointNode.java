/*
 * Presents a gap closure seed point as a tree node, passing the point as both arguments of the
 * base seed point node.
 */
package star.surfacewrapper.ui;

import java.beans.IntrospectionException;

import star.common.ui.SeedPointNode;
import star.surfacewrapper.GapClosureSeedPoint;

public class GapClosureSeedPointNode extends SeedPointNode
{
  public GapClosureSeedPointNode(GapClosureSeedPoint p) throws IntrospectionException
  {
    super(p, p);
  }
}
