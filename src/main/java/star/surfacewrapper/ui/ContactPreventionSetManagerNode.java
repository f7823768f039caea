/*
 * Tree node for the manager of contact prevention sets, giving it a New submenu, Paste and
 * Refresh. The New submenu offers one-group and two-group sets; each creates the set through the
 * manager and then, through EdtUtils.invokeLater, selects and expands the new node. Pasting works
 * on a set that ContactPreventionSetNode placed on the clipboard: createPasteTypes reads it back
 * under that node's flavor and offers the paste type matching its kind. That paste type refuses a
 * copy between regions, otherwise creating a new set of the same kind that takes a copy name, the
 * source's properties and its parts.
 */
package star.surfacewrapper.ui;

import java.awt.datatransfer.Transferable;
import java.beans.IntrospectionException;
import java.io.IOException;
import java.util.List;

import org.openide.actions.PasteAction;
import org.openide.util.HelpCtx;
import org.openide.util.actions.SystemAction;
import org.openide.util.datatransfer.NewType;
import org.openide.util.datatransfer.PasteType;

import star.base.neo.NeoErrorManager;
import star.base.neo.UserException;
import star.base.neo.ui.ClientServerObjectManagerNode;
import star.common.Region;
import star.coremodule.actions.NewObjectAction;
import star.coremodule.actions.RefreshAction;
import star.locale.Localizer;
import star.locale.annotation.StarAction;
import star.locale.annotation.StarField;
import star.meshing.MeshValueManager;
import star.surfacewrapper.ContactPreventionSet;
import star.surfacewrapper.ContactPreventionSetManager;
import star.surfacewrapper.OneGroupContactPreventionSet;
import star.surfacewrapper.TwoGroupContactPreventionSet;
import star.vis.EdtUtils;

public class ContactPreventionSetManagerNode extends ClientServerObjectManagerNode {

  @StarField("One Group Contact Prevention Set")
  private static final String ONEGROUP = Localizer.getField("ONEGROUP");

  @StarField("Two Group Contact Prevention Set")
  private static final String TWOGROUP = Localizer.getField("TWOGROUP");

  @StarField("Copy here")
  public static final String COPY_HERE = Localizer.getField("COPY_HERE");      
  
  /**
   * Message shown when a paste's source and target managers sit under different regions.
   */
  @StarField("Copying contact prevention sets between different regions is not allowed.")
  private String INVALID_PASTE = 
    Localizer.getField("INVALID_PASTE");
    
  /**
   * default ctor
   * @param aContactPreventionSetManager the manager
   * @throws IntrospectionException errors
   */
  public ContactPreventionSetManagerNode(ContactPreventionSetManager aContactPreventionSetManager)
      throws IntrospectionException {
    super(aContactPreventionSetManager);
  }


  /**
   * return the attached manager
   * @return the contact prevention set manager
   */
  public ContactPreventionSetManager getContactPreventionSetManager()
  {
    return (ContactPreventionSetManager) getBean();
  }

  @StarAction(display="New ")
  public static class NewContactPreventionSetAction extends NewObjectAction {
  }

  /**
   * The null entry separates the New submenu from Paste and Refresh in the context menu.
   */
  @Override
  protected SystemAction[] createActions()
  {
    return new SystemAction[] {

        // New submenu
        SystemAction.get(NewContactPreventionSetAction.class),
        null,
        
        SystemAction.get(PasteAction.class),

        // Refresh folder
        SystemAction.get(RefreshAction.class)
        
    };
  }

  /**
   * Both kinds are offered every time, whatever sets the manager already holds.
   */
  @Override
  public NewType[] getNewTypes()
  {
    return new NewType[] {

        new OneGroupContactPreventionSetType(),
        new TwoGroupContactPreventionSetType()
    };
  }

  private class OneGroupContactPreventionSetType extends NewType
  {

    @Override
    public String getName()
    {
      return ONEGROUP;
    }

    @Override
    public HelpCtx getHelpCtx()
    {
      return new HelpCtx(this.getClass());
    }

    @Override
    public void create() throws IOException
    {
      // The set is created immediately; only selecting and expanding its node is passed to
      // EdtUtils.invokeLater.
      final OneGroupContactPreventionSet newSet = getContactPreventionSetManager().createOneGroupContactPreventionSet();

      EdtUtils.invokeLater(new Runnable() {

        @Override
        public void run()
        {
          getSimulationView().selectAndExpandNode(getChildrenNodes().getNode(newSet));            
        }

      });

    }    
  }

  private class TwoGroupContactPreventionSetType extends NewType
  {

    @Override
    public String getName()
    {
      return TWOGROUP;
    }

    @Override
    public HelpCtx getHelpCtx()
    {
      return new HelpCtx(this.getClass());
    }

    @Override
    public void create() throws IOException
    {
      // Same flow as the one-group type, calling createTwoGroupContactPreventionSet instead.
      final TwoGroupContactPreventionSet newSet = getContactPreventionSetManager().createTwoGroupContactPreventionSet();

      EdtUtils.invokeLater(new Runnable() {

        @Override
        public void run()
        {
          getSimulationView().selectAndExpandNode(getChildrenNodes().getNode(newSet));            
        }

      });

    }    
  }
  
  /**
   * Offered by createPasteTypes only for a connected OneGroupContactPreventionSet; it creates a
   * new one-group set from it.
   */
  private class OneGroupContactPreventionSetPasteType extends PasteType
  {

    private ContactPreventionSet _data;

    public OneGroupContactPreventionSetPasteType(ContactPreventionSet data)
    {
      this._data = data;

    }

    @Override
    public String getName()
    {
      return COPY_HERE;
    }

    @Override
    public Transferable paste() throws IOException
    {
      // Each region is found two levels up: the manager's parent is cast to MeshValueManager and
      // that parent to Region, so both managers must sit under a region's mesh values.
      final Region newRegion = 
        (Region) ((MeshValueManager) getContactPreventionSetManager().getParent()).getParent();
      final Region oldRegion = 
        (Region) ((MeshValueManager) _data.getContactPreventionSetManager().getParent()).getParent();

      // Make sure that we are not copying into a new region
      if(newRegion != oldRegion)
      {
        // The regions are compared by identity; when they differ, a user error is reported and
        // nothing is created.
        NeoErrorManager.getSingleton().notify(new UserException(INVALID_PASTE));
        return null;
      }        

      // Get the name
      
      String name = getContactPreventionSetManager().formatDisplayNameForCopy(this._data);
      
      // Make the new object
      
      final ContactPreventionSet newContactPreventionSet 
      = getContactPreventionSetManager().createOneGroupContactPreventionSet();
      
      // The copy name comes from formatDisplayNameForCopy and is set before the source's
      // properties are copied in.
      newContactPreventionSet.setPresentationName(name);

      // Properties are copied first, then the part list is taken from the source in a separate
      // call.
      newContactPreventionSet.copyProperties(this._data);
      
      // Set the contact set parameters
      
      newContactPreventionSet.setParts(this._data.getParts());

      EdtUtils.invokeLater(new Runnable() {

        @Override
        public void run()
        {
          getSimulationView().selectAndExpandNode(getChildrenNodes().getNode(newContactPreventionSet));            
        }

      });

      // Null is returned on success as well as on the region error, so no transferable comes back
      // in either case.
      return null;
    }
  }

  /**
   * Mirror of the one-group paste type; only the create call differs, producing a
   * TwoGroupContactPreventionSet.
   */
  private class TwoGroupContactPreventionSetPasteType extends PasteType
  {

    private ContactPreventionSet _data;

    public TwoGroupContactPreventionSetPasteType(ContactPreventionSet data)
    {
      this._data = data;

    }

    @Override
    public String getName()
    {
      return COPY_HERE;
    }

    @Override
    public Transferable paste() throws IOException
    {
      final Region newRegion = 
        (Region) ((MeshValueManager) getContactPreventionSetManager().getParent()).getParent();
      final Region oldRegion = 
        (Region) ((MeshValueManager) _data.getContactPreventionSetManager().getParent()).getParent();

      // Make sure that we are not copying into a new region
      if(newRegion != oldRegion)
      {
        NeoErrorManager.getSingleton().notify(new UserException(INVALID_PASTE));
        return null;
      }        

      // Get the name
      
      String name = getContactPreventionSetManager().formatDisplayNameForCopy(this._data);
      
      // Make the new object
      
      final ContactPreventionSet newContactPreventionSet
      = getContactPreventionSetManager().createTwoGroupContactPreventionSet();
      
      newContactPreventionSet.setPresentationName(name);

      newContactPreventionSet.copyProperties(this._data);
      
      // Set the contact set parameters
      
      newContactPreventionSet.setParts(this._data.getParts());

      EdtUtils.invokeLater(new Runnable() {

        @Override
        public void run()
        {
          getSimulationView().selectAndExpandNode(getChildrenNodes().getNode(newContactPreventionSet));            
        }

      });

      return null;
    }
  }
  

  /**
   * Keeps the paste types the superclass offers and adds at most one more; the suppression covers
   * adding to the raw List.
   */
  @SuppressWarnings("unchecked")
  @Override  
  protected void createPasteTypes (Transferable transferable, List pasteTypes)
  {
   super.createPasteTypes(transferable, pasteTypes);

   try
   {
     // Only data under ContactPreventionSetNode's flavor is considered, which that node's
     // clipboardCopy fills with the set itself.
     if (transferable.isDataFlavorSupported (ContactPreventionSetNode.CONTACTPREVENTIONSET_FLAVOR))
     {
       ContactPreventionSet contactPreventionSet = (ContactPreventionSet)
       transferable.getTransferData(ContactPreventionSetNode.CONTACTPREVENTIONSET_FLAVOR);

       // A null or disconnected set adds nothing, and a set that is neither of the two handled
       // kinds is ignored as well.
       if (contactPreventionSet!=null && contactPreventionSet.isConnected() && contactPreventionSet instanceof OneGroupContactPreventionSet)
         pasteTypes.add(new OneGroupContactPreventionSetPasteType(contactPreventionSet));
       else if (contactPreventionSet!=null && contactPreventionSet.isConnected() && contactPreventionSet instanceof TwoGroupContactPreventionSet)
         pasteTypes.add(new TwoGroupContactPreventionSetPasteType(contactPreventionSet));
     }
   }
   catch (Exception e)
   {
     // Any failure reading the clipboard only prints a stack trace; the paste types already
     // gathered stay in the list.
     e.printStackTrace();
   }

 }
}
