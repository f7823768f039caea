package star.surfacewrapper;

import java.util.Collection;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.DoubleWithUnitsArg;
import star.base.neo.NeoBoolArg;
import star.base.neo.NeoJournableArgument;
import star.base.neo.NeoObserver;
import star.base.neo.NeoProperty;
import star.base.neo.NeoSubject;
import star.common.DoubleWithUnits;

/**
 * This class makes the leak detection libraries available to the GUI for leak detection.
 *
 */
public class LeakDetector extends ClientServerObject
{
  /**
   * These subjects live only on this client object. Only the methods of this class notify them.
   */
  private NeoSubject _statusChangedObservable = new NeoSubject();
  private NeoSubject _pointDeletedObservable = new NeoSubject();
  private NeoSubject _pointAddedObservable = new NeoSubject();

  /**
   * Create leak detector part
   *
   * @param key The key for the java object which represents this leak detector part on the java server side.
   */
  public LeakDetector(ClientServerObjectKey key)
  {
    super(key);
  }

  /**
   * Get the leak path options.
   *
   * @return Options
   */
  public LeakDetectorOptions getOptions()
  {
    return (LeakDetectorOptions) getClientServerObject("Options");
  }

  /**
   * Get the group of leak paths.
   *
   * @return Group of leak paths
   */
  public LeakPathGroup getLeakPaths()
  {
    return (LeakPathGroup) getClientServerObject("LeakPaths");
  }


  /**
   * Get the part source point (start) for leak detection.
   *
   * @return source point
   */
  public LeakDetectorPoint getSourcePoint()
  {
    return getOptions().getSourcePoint();
  }

  /**
   * Get the part target points (end) for leak detection.
   *
   * @return target points
   */
  public Collection<LeakDetectorPoint> getTargetPoints()
  {
    return getOptions().getTargetPoints().getObjects();
  }

  /**
   * Get the observable signalling changes to the status of the source or target points.
   *
   * @return Subject observable.
   */
  public NeoSubject getStatusChangedObservable()
  {
    return _statusChangedObservable;
  }

  /**
   * Get the observable signalling deletion of a point that a leak path is searched to.
   * 
   * @return Subject observable.
   */
  public NeoSubject getPointDeletedObservable()
  {
    return _pointDeletedObservable;
  }

  /**
   * Get the observable signalling addition of a point that a leak path is searched to.
   * 
   * @return Subject observable.
   */
  public NeoSubject getPointAddedObservable()
  {
    return _pointAddedObservable;

  }

  /**
   * Called by the registered subscription to indicate the status of the source
   * or target points has changed.
   *
   * @param props The new status properties.
   */
  public void statusChanged(NeoProperty props)
  {
    // Forwards the raw properties unchanged. StatusChangedObserver expects the CanRecomputePaths
    // and CanRecomputeTemplateAndPaths keys in them.
    _statusChangedObservable.notifyObservers(props);
  }

  /**
   * Creates a target point to search the leak for.
   *
   * @return The new leak target point.
   */
  public LeakDetectorPoint newLeakTargetPoint()
  {
    // The server creates the point. The client then resolves its key through the object registry,
    // so the returned object is the registered instance.
    NeoProperty response = execute("NewLeakTargetPoint");
    ClientServerObjectKey key = response.getObjectKey("NewPoint", getObjectRegistry());
    LeakDetectorPoint point = (LeakDetectorPoint) key.getObject();
    // Journaled after creation so that a replay of the journal creates the point again.
    methodToJournal("newLeakTargetPoint", point, LeakDetectorPoint.class);

    // Observers hear of the point only after it exists on the server and has been journaled.
    _pointAddedObservable.notifyObservers(point);

    return point;
  }

  /**
   * Deletes a target point
   * 
   * @param point The leak target point.
   */
  public void deleteLeakTargetPoint(final LeakDetectorPoint point)
  {
    // Observers are told before the server delete, so they can still read the point. They are told
    // even if the delete then fails.
    _pointDeletedObservable.notifyObservers(point);
    NeoProperty args = new NeoProperty();
    args.put("Point", point);
    execute("DeleteLeakTargetPoint", args);
    NeoJournableArgument[] args_array = {point};
    methodToJournal("deleteLeakTargetPoint", args_array);
  }

  /**
   * This method selects faces within a range from a path from source to target
   * 
   * @param radius The radius of the search region.
   */
  public void selectFacesCloseToPath(DoubleWithUnits radius)
  {
    NeoProperty args = new NeoProperty();
    // The radius writes itself into args under the key "radius".
    radius.get("radius", args);
    execute("SelectFacesAlongLeakPath", args);
    NeoJournableArgument[] args_array = {new DoubleWithUnitsArg(radius)};
    methodToJournal("selectFacesCloseToPath", args_array);
  }

  /**
   * This method searches for a detector path from source to target points
   * 
   * @param rebuildTemplate Rebuild the search template.
   * @return The number of leaks found.
   */
  public int detectLeaks(boolean rebuildTemplate)
  {
    NeoProperty args = new NeoProperty();
    args.put("rebuildTemplate", rebuildTemplate);
    NeoProperty response = execute("DetectLeaks", args);
    // The journal records only the rebuild flag, not the returned leak count.
    int numLeaks = response.getInt("NumLeaks");
    NeoJournableArgument[] args_array = {new NeoBoolArg(rebuildTemplate)};    
    methodToJournal("detectLeaks", args_array);

    return numLeaks;
  }

  /**
   * This method displays leak paths if they have been detected.
   */
  public void displayLeaks()
  {
    execute("DisplayLeaks");
    methodToJournal("displayLeaks");
  }

  /**
   * The abstract base class to observe when the status of the source or target points changes.
   *
   */
  public static abstract class StatusChangedObserver extends NeoObserver
  {
    /*
     * Override this method to perform an action when the status of the source or
     * target points changes.
     *
     * @param canRecomputePaths Can recompute the leak paths on the new set of target points.
     * @param canRecomputeTemplateAndPaths Can rebuild the template and then recompute
     * the leak paths.
     */
    abstract public void update(boolean canRecomputePaths,
        boolean canRecomputeTemplateAndPaths);

    public void update(NeoSubject subject, Object arg)
    {
      // The argument must be a NeoProperty. Any other object makes this cast throw.
      NeoProperty props = (NeoProperty) arg;
      update(props.getBoolean("CanRecomputePaths"),
             props.getBoolean("CanRecomputeTemplateAndPaths"));
    }
  }
}
