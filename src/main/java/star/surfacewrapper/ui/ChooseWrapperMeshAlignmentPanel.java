/*
 * Edits the point of a WrapperMeshAlignmentLocation through an embedded ChoosePointSubPanel.
 * setDataSource must run first: it stores the location and loads its current coordinates into the
 * chooser. update fills the chooser with the parts that may be picked, onApply writes the chosen
 * point back to the location, and onClose takes the chooser out of the scene and tells the
 * location that editing has finished. update and onApply read the stored source with no null
 * check, while onClose checks for it.
 */
package star.surfacewrapper.ui;

import java.util.Collections;
import java.util.Vector;

import star.base.neo.DoubleVector;
import star.base.neo.NeoErrorManager;
import star.base.neo.NeoException;
import star.common.GeometryPart;
import star.common.PartsProviderUtilities;
import star.common.ReferenceValueManager;
import star.common.Simulation;
import star.coremodule.SimulationProcessObject;
import star.coremodule.ui.SourceEditorPanel;
import star.locale.Localizer;
import star.locale.annotation.StarField;
import star.meshing.AutoMeshDefaultValuesManager;
import star.surfacewrapper.SurfaceWrapperAutoMeshOperation;
import star.surfacewrapper.WrapperMeshAlignmentLocation;
import star.vis.Scene;
import star.vis.ui.ChoosePointSubPanel;

public class ChooseWrapperMeshAlignmentPanel extends SourceEditorPanel
{
  @StarField("Choose Mesh Alignment Location")
  static final String CHOOSE_MESH_ALIGNMENT = Localizer.getField("CHOOSE_MESH_ALIGNMENT");
  
  private ChoosePointSubPanel _pointChooser = null;
  
  /**
   * Location being edited; set by setDataSource, which must come before update and onApply.
   */
  WrapperMeshAlignmentLocation _source;
  
  /**
   * Creates this panel.
   */
  public ChooseWrapperMeshAlignmentPanel()
  {
    this._pointChooser = new ChoosePointSubPanel(this);
    this.add(this._pointChooser);
  }
  
  /**
   * {@inheritDoc}.
   */
  @Override
  public void setScene(Scene scene)
  {
    super.setScene(scene);
    
    setTitle(CHOOSE_MESH_ALIGNMENT);
  }
  
  /**
   * Set the alignment location being edited and show its point.
   * @param source the alignment location
   */
  public void setDataSource(WrapperMeshAlignmentLocation source)
  {
    this._source = source;
    
    // The location's internal vector is handed to the chooser as a plain double array.
    double pt[] = this._source.getLocation().getInternalVector().toDoubleArray();
    this._pointChooser.setPoint(pt);
  }
  
  /**
   * {@inheritDoc}
   */
  public void onApply()
  {
    // _inApply is true only while the point is being written; it is cleared on both the error path
    // and the normal path.
    this._inApply = true;
    
    try
    {
      setAlignmentPoint();
    }
    catch (NeoException ex)
    {
      // A failed write is reported through the error manager instead of propagating out of
      // onApply.
      NeoErrorManager.getSingleton().notify(ex);
      
      this._inApply = false;
      
      return;
    }
    
    this._inApply = false;
  }
  
  /**
   * {@inheritDoc}.
   */
  public void onClose()
  {
    // Remove the point chooser from scene.
    
    this._pointChooser.removePointChooserFromScene();
    
    if(null != this._source)
    {
      this._source.doneEditingLocation(this.getScene());
    }
  }
  
  /**
   * {@inheritDoc}
   */
  public void update(SimulationProcessObject simDataObj)
  {
    update(simDataObj.getSimulation());
  }
  
  /**
   * {@inheritDoc}
   */
  public void update(Simulation sim)
  {
    Vector allparts = new Vector();
    
    // Locations owned by a ReferenceValueManager pick from the part manager plus region and
    // boundary parts; any other location picks from the part manager, geometry parts and part
    // surfaces.
    if(this._source.getParent() instanceof ReferenceValueManager)
    {
      allparts.addAll(sim.getPartManager().getObjects());
      allparts.addAll(PartsProviderUtilities.getRegionParts(sim));
      allparts.addAll(PartsProviderUtilities.getBoundaryParts(sim));
    }
    else
    {
      allparts.addAll(sim.getPartManager().getObjects());
      allparts.addAll(PartsProviderUtilities.getGeometryParts(sim));
      allparts.addAll(PartsProviderUtilities.getPartSurfaceParts(sim));
      
      // Relies on the source's parent being an AutoMeshDefaultValuesManager whose parent is the
      // wrapper operation; any other parent gives a ClassCastException here.
      SurfaceWrapperAutoMeshOperation wrapper =
        (SurfaceWrapperAutoMeshOperation) ((AutoMeshDefaultValuesManager) _source.getParent()).getParent();
      
      // When the wrapper does not mesh part by part, its output parts and their surfaces are
      // dropped from the choice; for example, an output part with surfaces s1 and s2 removes all
      // three entries.
      if(!wrapper.getMeshPartByPart())
      {
        Vector<GeometryPart> parts = (Vector) wrapper.getOutputParts().getObjects();
        
        for(GeometryPart part : parts)
        {
          allparts.removeAll(part.getPartSurfaces());
        }
        allparts.removeAll(parts);
      }
    }
    

    // Sorted into natural order before being handed to the chooser, which relies on every
    // collected part being Comparable.
    Collections.sort(allparts);
    
    this._pointChooser.setParts(allparts);
  }
  
  /**
   * Set the alignment point.
   */
  private void setAlignmentPoint()
  {
    // Set the new point
    
    DoubleVector newCoord = new DoubleVector(this._pointChooser.getPoint());
    this._source.setLocationPoint(newCoord);
  }
}
