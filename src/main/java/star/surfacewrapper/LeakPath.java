/*
 * Holds one leak path as a coordinate vector read from a property by key, null until set is
 * called.
 */
package star.surfacewrapper;

import star.base.neo.DoubleVector;
import star.base.neo.NeoProperty;

/**
 * This class holds one leak path
 */
public class LeakPath 
{

  private DoubleVector _path = null;

  /**
   * The key picks one entry, such as a target point's presentation name, from a property holding
   * several paths.
   */
  public void set(String key, NeoProperty property)
  {
    _path = property.getDoubleVector(key);
  }
  
  public DoubleVector getPath()
  {
    return _path;
  }
  
}
