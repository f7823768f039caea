/*
 * Tree node for one wrapper defeature control: it keeps the control, greys its icon while the
 * control is disabled, destroys the control along with the node, and adds the control itself to
 * clipboard copies under a custom flavor that the manager node reads when pasting.
 */
package star.surfacewrapper.ui;

import java.awt.Image;
import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.beans.IntrospectionException;
import java.io.IOException;
import java.util.Collection;
import java.util.Collections;

import javax.swing.GrayFilter;

import org.openide.util.datatransfer.ExTransferable;

import star.meshing.ui.CustomMeshControlNodeBase;
import star.surfacewrapper.WrapperDefeatureControl;

public class WrapperDefeatureControlNode extends CustomMeshControlNodeBase
{
  /**
   * Set in the constructor and cleared by destroy; after destroy the getters return null.
   */
  protected WrapperDefeatureControl _set;
  
  public WrapperDefeatureControlNode(WrapperDefeatureControl set)
  throws IntrospectionException
  {
    super(set);
    _set = set;
  }
  
  public void destroy()
  throws IOException
  {
    // The control is destroyed before the reference is dropped, so the node never holds an object
    // it has already released.
    _set.destroy();
    _set = null;
  }
  
  public WrapperDefeatureControl getWrapperDefeatureControl()
  {
    return _set;
  }
  
  public Collection<WrapperDefeatureControl> getObjectsToDisplay()
  {
    return Collections.singleton(_set);
  }
  
  protected Image applyIconDecoration(Image icon)
  {
    // If the object is disabled, make the icon grey.
    Image image = icon;
    // A null icon is passed to the base decoration unchanged.
    if (image != null && !_set.getEnableWrapperDefeatureControl())
      image = GrayFilter.createDisabledImage(image);
    return super.applyIconDecoration(image);
  }
  /**
   * Flavor keyed on the WrapperDefeatureControl class; WrapperDefeatureControlManagerNode checks
   * for it in createPasteTypes.
   */
  public static final DataFlavor WRAPPERDEFEATURECONTROL_FLAVOR =
    new DataFlavor(WrapperDefeatureControl.class, "WrapperDefeatureControl");
    public Transferable clipboardCopy() throws IOException {
        ExTransferable et = ExTransferable.create(super.clipboardCopy());
    // getData reads _set when the data is requested, not when the copy is made, so a node
    // destroyed in between yields null, which createPasteTypes checks for.
    et.put(new ExTransferable.Single(WRAPPERDEFEATURECONTROL_FLAVOR) {
          protected Object getData() {
            return _set;
          }
        });
    return et;
    }


}
