/*
 * Tree node for a volume-of-interest seed point. It passes the same seed point as both arguments
 * of the parent seed point node and adds nothing.
 */
package star.surfacewrapper.ui;

import java.beans.IntrospectionException;

import star.common.ui.SeedPointNode;
import star.surfacewrapper.VolumeOfInterestSeedPoint;

public class VolumeOfInterestSeedPointNode extends SeedPointNode {

  /**
   * Constructor.
   * @param aSeedPoint
   * @throws IntrospectionException
   */
  public VolumeOfInterestSeedPointNode(VolumeOfInterestSeedPoint aSeedPoint) throws IntrospectionException {
    super(aSeedPoint, aSeedPoint);
  }
}
