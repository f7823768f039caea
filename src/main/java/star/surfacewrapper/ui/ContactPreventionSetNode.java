/*
 * Tree node for a single contact prevention set, with actions to highlight its parts, select its
 * boundaries, customize, copy, paste, delete and rename it. As a Displayable it hands the set's
 * objects to display code. Its clipboard copy carries the set itself under
 * CONTACTPREVENTIONSET_FLAVOR so ContactPreventionSetManagerNode can build a paste from it, and
 * deleting the node destroys the underlying set.
 */
package star.surfacewrapper.ui;

import java.awt.datatransfer.DataFlavor;
import java.awt.datatransfer.Transferable;
import java.beans.IntrospectionException;
import java.io.IOException;
import java.util.Collection;

import org.openide.actions.CopyAction;
import org.openide.actions.DeleteAction;
import org.openide.actions.PasteAction;
import org.openide.util.actions.SystemAction;
import org.openide.util.datatransfer.ExTransferable;

import star.base.neo.NamedObject;
import star.base.neo.ui.NamedObjectNode;
import star.common.Displayable;
import star.coremodule.actions.HighlightPartCurrentSceneAction;
import star.coremodule.actions.RenameObjectAction;
import star.coremodule.actions.SimulationCustomizeAction;
import star.surfacewrapper.ContactPreventionSelectBoundariesAction;
import star.surfacewrapper.ContactPreventionSet;

public class ContactPreventionSetNode extends NamedObjectNode implements Displayable {

  /**
   * Set to null by destroy, after which getContactPreventionSet returns null.
   */
  private ContactPreventionSet _set;

  /**
   * default ctor
   * @param set the contact prevention set
   * @throws IntrospectionException errors
   */
  public ContactPreventionSetNode(ContactPreventionSet set) 
      throws IntrospectionException {
    super(set);

    this._set = set;
  }

  @Override
  protected SystemAction[] createActions()
  {
    return new SystemAction[] { 

        /*
         *  Display the parts in the current scene
         */
         SystemAction.get(HighlightPartCurrentSceneAction.class),

        /*
         * Select the boundaries in the model tree.
         */
         
         SystemAction.get(ContactPreventionSelectBoundariesAction.class),
         
         // Customize

        SystemAction.get(SimulationCustomizeAction.class),

        null,

        // Copy, Paste

        SystemAction.get (CopyAction.class),
        SystemAction.get (PasteAction.class),

        // Destroy

        SystemAction.get (DeleteAction.class),

        // Rename

        SystemAction.get (RenameObjectAction.class),

    };
  }

  @Override
  public boolean canDestroy()
  {
    // Deletion is allowed for every set, whatever its contents.
    return true;
  }

  @Override
  public void destroy () throws IOException
  {
    this._set.destroy();
    // Cleared after destroying so the node no longer refers to the removed set; the clipboard
    // getData reads this field too and would then supply null, which the manager's paste check
    // skips.
    this._set = null;
  }
  
  /**
   * Return a reference to the set. 
   * @return the set
   */
  public ContactPreventionSet getContactPreventionSet()
  {
    return this._set;
  }

  @Override
  public Collection<NamedObject> getObjectsToDisplay() 
  {
    return this._set.getObjectsInSet();
  }

  /** Static flavor for clipboard copies. */
  public static final DataFlavor CONTACTPREVENTIONSET_FLAVOR =
    new DataFlavor (ContactPreventionSet.class, "ContactPreventionSet");

  @Override
  public Transferable clipboardCopy () throws IOException {
    // Starts from the superclass's clipboard content and adds the set flavor on top, so both
    // remain available.
    ExTransferable et = ExTransferable.create (super.clipboardCopy ());

    et.put (new ExTransferable.Single (CONTACTPREVENTIONSET_FLAVOR)
    {
      @Override
      protected Object getData ()
      {
        // Returns the field's value at the moment the data is read, not a value fixed when the
        // copy action ran.
        return _set;
      }
    });

    return et;
  }
}
