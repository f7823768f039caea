/*
 * Tree node for a two-group wrapper defeature control. Its icon is greyed out until both part
 * surface groups are non-empty.
 */
package star.surfacewrapper.ui;

import java.awt.Image;
import java.beans.IntrospectionException;

import javax.swing.GrayFilter;

import star.surfacewrapper.TwoGroupWrapperDefeatureControl;

public class TwoGroupWrapperDefeatureControlNode extends WrapperDefeatureControlNode {
  
  private TwoGroupWrapperDefeatureControl _twoGroup = null;
  
  public TwoGroupWrapperDefeatureControlNode (TwoGroupWrapperDefeatureControl set) 
  throws IntrospectionException {
    super(set);
    
    _twoGroup = set;
  }
  
  @Override
  protected Image applyIconDecoration(Image icon) {
    Image image = icon;
    
    // If either group is empty, the icon is greyed first; the greyed image is then still passed
    // through the parent's decoration.
    if (_twoGroup.getPartSurfaceGroup1().isEmpty() ||
      _twoGroup.getPartSurfaceGroup2().isEmpty()) {
      image = GrayFilter.createDisabledImage(image);
    } 
    
    return super.applyIconDecoration(image);
  }
  
}
