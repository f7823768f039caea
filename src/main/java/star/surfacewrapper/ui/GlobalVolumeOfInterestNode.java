/*
 * Presents the global volume of interest as a tree node, giving the same object to the base node
 * as both of its constructor arguments.
 */
package star.surfacewrapper.ui;

import java.beans.IntrospectionException;

import star.base.neo.ui.ClientServerObjectNode;
import star.surfacewrapper.GlobalVolumeOfInterest;

public class GlobalVolumeOfInterestNode extends ClientServerObjectNode
{
  public GlobalVolumeOfInterestNode(GlobalVolumeOfInterest volumeOfInterest) throws IntrospectionException
  {
    super(volumeOfInterest, volumeOfInterest);
  }
}
