package star.surfacewrapper;

import java.util.Collection;
import java.util.Vector;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.common.VectorPhysicalQuantity;
import star.meshing.AutoMeshDefaultValuesManager;

public class PartLeakDetector extends LeakDetector
{
  /**
   * Constructor for client-server object. Sets up the key
   *
   * @param key the key for the java object on the server side
   */
  public PartLeakDetector(ClientServerObjectKey key)
  {
    super(key);
  }
  
  /**
   * Returns newly created target points in a mesh part
   * from the volume of interest seed points of the surface wrapper
   * operation's default values.
   *
   * @return The newly created target points.
   */
  public Vector<LeakDetectorPoint> createTargetPointsFromSeedPoints()
  {
    // Assumes the parent is a SurfaceWrapperAutoMesher whose operation is a
    // SurfaceWrapperAutoMeshOperation. Anything else throws ClassCastException.
    SurfaceWrapperAutoMesher mesher = (SurfaceWrapperAutoMesher) getParent();
    SurfaceWrapperAutoMeshOperation operation = (SurfaceWrapperAutoMeshOperation) mesher.getOperation();
    AutoMeshDefaultValuesManager defaults = operation.getDefaultValues();
    
    Vector<LeakDetectorPoint> newTargetPoints = new Vector<LeakDetectorPoint>();
    VolumeOfInterestSeedPointManager seedPointManager;
    GlobalVolumeOfInterest volumeOfInterest = 
          (GlobalVolumeOfInterest)defaults.has(GlobalVolumeOfInterest.class);
    
    // has() yields null when the defaults carry no volume of interest. In that case no points are
    // created and an empty vector is returned.
    if (volumeOfInterest == null)
      return newTargetPoints;
    seedPointManager = volumeOfInterest.getVolumeOfInterestSeedPointManager();
    
    Collection<ClientServerObject> seedPoints = seedPointManager.getObjects();
    createTargetPoints(newTargetPoints, seedPoints);

    return newTargetPoints;
    
  }

  /*
   * Creates a leak search point for each seed point.
   * 
   * @param newTargetPoints The vector in which leak targets get added.
   * 
   * @param seedPoints The seed points for the part.
   */
  private void createTargetPoints(Vector<LeakDetectorPoint> newTargetPoints, Collection<ClientServerObject> seedPoints)
  {
    for (ClientServerObject seedPoint : seedPoints)
    {
      // The seed point manager must hold only VolumeOfInterestSeedPoint objects.
      VectorPhysicalQuantity coordinates = ((VolumeOfInterestSeedPoint)seedPoint).getCoordinates();
      // Each call creates a point on the server, journals it and notifies point-added observers
      // before the coordinates and name are set.
      LeakDetectorPoint p = newLeakTargetPoint();
      // Coordinates are passed as SI values, so the point stores them without units.
      p.setCoordinates(coordinates.getSIVector());
      // Copying the seed point name lets LeakPathGroup.getPath find the path under that name.
      p.setPresentationName(seedPoint.getPresentationName());
      newTargetPoints.add(p);
    }
  }

}
