package star.surfacewrapper;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.NamedObject;
import star.base.neo.NeoProperty;
import star.common.Region;
import star.meshing.MeshPart;

/**
 * The statistics relating to a single surface and its wrapper results.
 *
 *
 */
public class WrapperStatistics extends ClientServerObject {

  /**
   * default ctor
   * @param key object key
   */
  public WrapperStatistics(ClientServerObjectKey key) 
  {
    super(key);
  }

  /**
   * obtain the region for which these statistics are valid.
   * @return the Region, or null if the object is not a region
   */
  public Region getRegion()
  {
    // The "Part" entry holds either a Region or a MeshPart. An object that is not a NamedObject
    // makes this cast throw ClassCastException. Any non-Region gives null, including an unset
    // entry.
    NamedObject obj = (NamedObject)this.getClientServerObject("Part");
    if (obj instanceof Region)
    {
      return (Region) obj;
    }
    return null;
  }

  
  /**
   * obtain the part for which these statistics are valid.
   * @return the Part, or null if the object is not a mesh part
   */
  public MeshPart getPart()
  {
    // This mirrors getRegion: a stored Region gives null here, so at most one of getRegion and
    // getPart returns non-null.
    NamedObject obj = (NamedObject)this.getClientServerObject("Part");
    if (obj instanceof MeshPart)
    {
      return (MeshPart) obj;
    }
    return null;
  }

  /**
   * Obtain the region - though might be a part.
   * @return the region - potentially a part if not partbased model
   */
  public NamedObject getObject()
  {
    // Use this when the caller does not care whether the statistics belong to a region or a mesh
    // part. There is no type check beyond the NamedObject cast.
    return (NamedObject)this.getClientServerObject("Part");
  }

  
  /**
   * obtain the statistics property.
   * @return the statistics
   */
  public NeoProperty getStats()
  {
    // Every counter getter below re-reads this property and looks up one named entry. Each key
    // string must match the entry name exactly.
    return this.getNeoProperty("Statistics");
  }

  /**
   * obtain the number isolated surfaces deleted.
   * @return the number of surfaces deleted.
   */
  public int getNumIsolatedSurfacesDeleted()
  {
    return this.getStats().getInt("NumIsolatedSurfacesDeleted");
  }

  /**
   * obtain the number of isolated surfaces
   * @return the number of isolated surfaces
   */
  public int getNumIsolatedSurfaces()
  {
    return this.getStats().getInt("NumIsolatedSurfaces");
  }

  /**
   * obtain the number of baffle faces.
   * @return the number of baffle faces
   */
  public int getNumBaffleFaces()
  {
    return this.getStats().getInt("NumBaffleFaces");
  }

  /**
   * obtain the number of faces pierced.
   * @return the number of faces pierced.
   */
  public int getNumFacePierced()
  {
    return this.getStats().getInt("NumFacePierced");
  }

  /**
   * obtain the number of edge intersections.
   * @return the number of edge intersections.
   */
  public int getNumEdgeInt()
  {
    return this.getStats().getInt("NumEdgeInt");
  }

  /**
   * obtain the number disregarded edges.
   * @return the number of disregarded edges
   */
  public int getDisregardedEdges()
  {
    return this.getStats().getInt("DisregardedEdges");
  }

  /**
   * obtain the number disregarded vertices
   * @return the number of disregarded vertices
   */
  public int getDisregardedVerts()
  {
    return this.getStats().getInt("DisregardedVerts");
  }

  /**
   * obtain the number of output surface vertices on cad
   * @return the number of output surface vertices on cad
   */
  public int getNumOutputVerticesOnCAD()
  {
    return this.getStats().getInt("NumOutputVerticesOnCAD");
  }

  /**
   * obtain the number of output faces on cad
   * @return the number of output faces on cad
   */
  public int getNumOutputFacesOnCAD()
  {
    return this.getStats().getInt("NumOutputFacesOnCAD");
  }

  /**
   * obtain the number of input faces on cad
   * @return the number of input faces on cad
   */
  public int getNumInputFacesOnCAD()
  {
    return this.getStats().getInt("NumInputFacesOnCAD");
  }

  /**
   * obtain the number of input vertices on cad
   * @return the number of input vertices on cad
   */
  public int getNumInputVerticesOnCAD()
  {
    return this.getStats().getInt("NumInputVerticesOnCAD");
  }

  /**
   * obtain the number of input user baffles
   * @return the number of user baffles
   */
  public int getNumUserInputBaffles()
  {
    return this.getStats().getInt("NumUserInputBaffles");
  }

  /**
   * obtain the number of user baffle non-manifold edges
   * @return the number of non-manifold edges
   */
  public int getNumNonmanifoldUserBaffleEdges()
  {
    return this.getStats().getInt("NumNonmanifoldUserBaffleEdges");
  }

  /**
   * obtain the number of free edges associated with user baffles
   * @return the number of free edges
   */
  public int getNumFreeUserBaffleEdges()
  {
    return this.getStats().getInt("NumFreeUserBaffleEdges");
  }

  /**
   * get the cpu time used to generate this representation
   * @return the cpu time.
   */
  public double getTotalCPUTime()
  {
    // CPU time and final memory are read as doubles, while every other statistic is an int.
    return this.getStats().getDouble("TotalCPUTime");
  }

  /**
   * get the final memory
   * @return the final memory.
   */
  public double getFinalMemory()
  {
    return this.getStats().getDouble("FinalMemory");
  }
  
  /**
   * Obtain the total number of faces
   * @return total number of faces
   */
  public int getTotalNumFaces()
  {
    return this.getStats().getInt("TotalNumFaces");
  }
  
  /**
   * Obtain the total number of feature edges
   * @return total number of feature edges
   */
  public int getTotalNumFeatureEdges()
  {
    return this.getStats().getInt("TotalNumFeatureEdges");    
  }
  
  /**
   * Obtain the total number of feature vertices
   * @return total number of feature vertices
   */
  public int getTotalNumFeatureVerts()
  {
    return this.getStats().getInt("TotalNumFeatureVerts");
  }
  

}
