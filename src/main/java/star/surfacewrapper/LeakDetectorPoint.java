package star.surfacewrapper;

import star.base.neo.BooleanVector;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.DoubleVector;
import star.base.neo.NamedObject;

/**
 * This class stores the leak detector part source and target points
 *
 */
public class LeakDetectorPoint extends NamedObject
{

  /**
   * Constructs an object with data retrieved from a remote registry.
   *
   * @param key the key for the java object on the server side
   */
  public LeakDetectorPoint(ClientServerObjectKey key)
  {
    super(key);
  }

  /**
   * Get the coordinates of the point.
   *
   * @return The coordinates of the point.
   */
  public DoubleVector getCoordinates()
  {
    return getDoubleVector("Coordinates");
  }

  /**
   * Assign the coordinates of the point.
   *
   * @param val The coordinates of the point.
   */
  public void setCoordinates(DoubleVector val)
  {
    set("Coordinates", val);
    // Only coordinate changes fire the changed observable. The lock, display, color and radius
    // setters do not notify.
    getChangedObservable().notifyObservers(this);
  }

  /**
   * Check if the coordinate is locked.
   *
   * @return BooleanVector defining if each coordinate is locked.
   */
  public BooleanVector getCoordinatesLocked()
  {
    // Holds one flag per coordinate component.
    return getBooleanVector("CoordinatesLocked");
  }

  /**
   * Assign the lock status for the coordinates of the point.
   *
   * @param val The lock status for the coordinates.
   */
  public void setCoordinatesLocked(BooleanVector val)
  {
    set("CoordinatesLocked", val);
  }

  public boolean getDisplay()
  {
    return getBoolean("Display");
  }

  public void setDisplay(boolean display)
  {
    set("Display", display);
  }

  public DoubleVector getColor()
  {
    return getDoubleVector("Color");
  }

  public void setColor(DoubleVector color)
  {
    set("Color", color);
  }

  public double getRadius()
  {
    // A plain double with no units attached.
    return getDouble("Radius");
  }

  public void setRadius(double radius)
  {
    set("Radius", radius);
  }

}
