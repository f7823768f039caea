/*
 * Tree node for the volume-of-interest seed point manager. Its only menu action is the generic New
 * action, which creates seed points through the type that getNewTypes returns.
 */
package star.surfacewrapper.ui;

import java.beans.IntrospectionException;

import org.openide.util.actions.SystemAction;
import org.openide.util.datatransfer.NewType;

import star.base.neo.ui.ClientServerObjectManagerNode;
import star.common.ui.SeedPointType;
import star.coremodule.actions.NewObjectAction;
import star.surfacewrapper.VolumeOfInterestSeedPointManager;

public class VolumeOfInterestSeedPointManagerNode extends ClientServerObjectManagerNode {

  /**
   * Constructor.
   * 
   * @param aVolumeOfInterestSeedPointManager
   * @throws IntrospectionException
   */
  public VolumeOfInterestSeedPointManagerNode(
    VolumeOfInterestSeedPointManager aVolumeOfInterestSeedPointManager)
  throws IntrospectionException
  {
    super(aVolumeOfInterestSeedPointManager);
  }

  public VolumeOfInterestSeedPointManager getVolumeOfInterestSeedPointManager()
  {
    // Casts the bean given to the constructor, so it relies on that bean being the manager.
    return (VolumeOfInterestSeedPointManager) getBean();
  }

  /**
   * The New action works from the new types this node returns.
   */
  protected SystemAction[] createActions() {
    return new SystemAction[]{SystemAction.get(NewObjectAction.class)};
  }

  @Override
  public NewType[] getNewTypes() {
    // One entry: a SeedPointType bound to this node.
    return new NewType[]{new SeedPointType(this)};
  }
}
