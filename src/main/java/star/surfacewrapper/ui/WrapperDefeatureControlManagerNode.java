/*
 * Tree node for a manager of wrapper defeature controls, offering menu actions, two kinds of new
 * control, and pasting. Creating or pasting asks the manager for a new one-group or two-group
 * control, then queues selection of that control's child node on the event thread.
 * createPasteTypes looks in a transferable for the control flavor published by
 * WrapperDefeatureControlNode and picks the paste type matching the control's concrete class. That
 * paste type then copies name and properties into a freshly created control, and group inputs only
 * when the source shares this manager.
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

import star.base.neo.ui.ClientServerObjectManagerNode;
import star.coremodule.actions.NewObjectAction;
import star.coremodule.actions.RefreshAction;
import star.locale.Localizer;
import star.locale.annotation.StarAction;
import star.locale.annotation.StarField;
import star.surfacewrapper.OneGroupWrapperDefeatureControl;
import star.surfacewrapper.TwoGroupWrapperDefeatureControl;
import star.surfacewrapper.WrapperDefeatureControl;
import star.surfacewrapper.WrapperDefeatureControlManager;
import star.vis.EdtUtils;

public class WrapperDefeatureControlManagerNode extends ClientServerObjectManagerNode
{
    /**
     * Localized display names returned by the two NewType entries below.
     */
    @StarField("One Group Wrapper Defeature Control") 
    private static final String ONEGROUP = Localizer.getField("ONEGROUP");  
    @StarField("Two Group Wrapper Defeature Control") 
    private static final String TWOGROUP = Localizer.getField("TWOGROUP");  
    
    /**
     * Label shown for both paste types.
     */
    @StarField("Copy here")
    public static final String COPY_HERE = Localizer.getField("COPY_HERE"); 
    public WrapperDefeatureControlManagerNode(WrapperDefeatureControlManager manager)
    throws IntrospectionException
    {
        super(manager);
    }
    
    /**
     * The bean is the manager passed to the constructor, hence the cast.
     */
    public WrapperDefeatureControlManager getManager(){ return (WrapperDefeatureControlManager) getBean();}
    
    @StarAction(display = "New ")
    public static class NewWrapperDefeatureControlAction extends NewObjectAction{}
    
    /**
     * The null entry is drawn as a separator in the context menu, between New and the Paste and
     * Refresh pair.
     */
    protected SystemAction[] createActions() {
        return new SystemAction[]
        {
            SystemAction.get(NewWrapperDefeatureControlAction.class), 
            null,
            SystemAction.get(PasteAction.class),
            SystemAction.get(RefreshAction.class)
        };
    }

    /**
     * Two choices under New, in this order: one-group, then two-group. Neither create method
     * returns the object; the result shows only as the selected new node.
     */
    public NewType[] getNewTypes() {
        return new NewType[] {
                new OneGroupWrapperDefeatureControlType(),
                new TwoGroupWrapperDefeatureControlType()
            };
        }

        /**
         * Creates a one-group control through the manager; the control is held here only long
         * enough to look up its child node.
         */
        private class OneGroupWrapperDefeatureControlType extends NewType {
          public String getName() {
            return ONEGROUP;
          }

          public HelpCtx getHelpCtx() {
            return new HelpCtx(getClass());
          }

            public void create() throws IOException {
              final OneGroupWrapperDefeatureControl newSet = getManager().createOneGroupWrapperDefeatureControl();
              
              // Select the new node later on the event thread, once its node exists.
              EdtUtils.invokeLater(new Runnable() {
                public void run() {
                  getRootObjectView().selectAndExpandNode(
                    getChildrenNodes().getNode(newSet));
                }
              });
            }
          }
    /**
     * Same steps as the one-group type, using the manager's two-group factory.
     */
    private class TwoGroupWrapperDefeatureControlType extends NewType {
      public String getName() {
        return TWOGROUP;
      }

      public HelpCtx getHelpCtx() {
        return new HelpCtx(getClass());
      }

        public void create() throws IOException {
          final TwoGroupWrapperDefeatureControl newSet = getManager().createTwoGroupWrapperDefeatureControl();
          
          // Select the new node later on the event thread, once its node exists.
          EdtUtils.invokeLater(new Runnable() {
            public void run() {
              getRootObjectView().selectAndExpandNode(
                getChildrenNodes().getNode(newSet));
            }
          });
        }
      }

    /**
     * Paste action for a copied one-group control. _data is typed as the base class, but
     * createPasteTypes only builds this type for a OneGroupWrapperDefeatureControl, and the cast
     * in paste relies on that.
     */
    private class OneGroupWrapperDefeatureControlPasteType extends PasteType
      {
        private final WrapperDefeatureControl _data;
        public OneGroupWrapperDefeatureControlPasteType(WrapperDefeatureControl data) {
            _data = data;
        }

        public String getName()
        {
            return COPY_HERE;
        }

        public Transferable paste()
        throws IOException
        {
            WrapperDefeatureControlManager manager = getManager();
            WrapperDefeatureControlManager oldManager = _data.getManager();
            // The copy's name is formatted by this node's manager from the source, before the new
            // control exists.
            String name = getManager().formatDisplayNameForCopy(_data);

            final OneGroupWrapperDefeatureControl newControl = getManager().createOneGroupWrapperDefeatureControl();
            newControl.setPresentationName(name);
            newControl.copyProperties(_data);
                
            // Group input is carried over only when the copy lands under the same manager object
            // as the source (identity, not equals); pasting under a different manager copies name
            // and properties but leaves the group input as the factory created it.
            if(manager == oldManager)
            {
              newControl.setPartSurfaceGroupInput(((OneGroupWrapperDefeatureControl)_data).getPartSurfaceGroupInput());
            }
            EdtUtils.invokeLater(new Runnable() {
              public void run() {
                getRootObjectView().selectAndExpandNode(
                  getChildrenNodes().getNode(newControl));
              }
            });   
            // Returning null leaves the clipboard as it is after the paste.
            return null;
        }
    }
    /**
     * Two-group counterpart of the paste type above; same steps, but both group inputs are copied
     * together when the managers match.
     */
    private class TwoGroupWrapperDefeatureControlPasteType extends PasteType
    {
      private final WrapperDefeatureControl _data;
      public TwoGroupWrapperDefeatureControlPasteType(WrapperDefeatureControl data) {
          _data = data;
      }

      public String getName()
      {
          return COPY_HERE;
      }

      public Transferable paste()
      throws IOException
      {
          WrapperDefeatureControlManager manager = getManager();
          WrapperDefeatureControlManager oldManager = _data.getManager();
          String name = getManager().formatDisplayNameForCopy(_data);

          final TwoGroupWrapperDefeatureControl newControl = getManager().createTwoGroupWrapperDefeatureControl();
          newControl.setPresentationName(name);
          newControl.copyProperties(_data);
              
          if(manager == oldManager)
          {
            newControl.setPartSurfaceGroupInput1(((TwoGroupWrapperDefeatureControl)_data).getPartSurfaceGroupInput1());
            newControl.setPartSurfaceGroupInput2(((TwoGroupWrapperDefeatureControl)_data).getPartSurfaceGroupInput2());
          }
          EdtUtils.invokeLater(new Runnable() {
            public void run() {
              getRootObjectView().selectAndExpandNode(
                getChildrenNodes().getNode(newControl));
            }
          });   
          return null;
      }
    }
    /**
     * Adds the base class's paste types first, then at most one control paste type. Example: a
     * connected TwoGroupWrapperDefeatureControl on the clipboard fails the first instanceof and
     * adds a TwoGroupWrapperDefeatureControlPasteType; a null or disconnected control, or any
     * other subclass, adds nothing.
     */
    protected void createPasteTypes(Transferable transferable, List pasteTypes)
    {
        super.createPasteTypes(transferable, pasteTypes);

        try {
          if (transferable.isDataFlavorSupported(WrapperDefeatureControlNode.WRAPPERDEFEATURECONTROL_FLAVOR)) {
              WrapperDefeatureControl control =  
                  (WrapperDefeatureControl) transferable.getTransferData(WrapperDefeatureControlNode.WRAPPERDEFEATURECONTROL_FLAVOR);
  
              if (control != null && control.isConnected()
                        && control instanceof OneGroupWrapperDefeatureControl) {
                  pasteTypes.add(new OneGroupWrapperDefeatureControlPasteType(control));
              }
              else if (control != null && control.isConnected() 
                      && control instanceof TwoGroupWrapperDefeatureControl) {
                  pasteTypes.add(new TwoGroupWrapperDefeatureControlPasteType(control));
              }
          }
        } catch (Exception e) {
            // Any failure reading the transfer data is printed and swallowed, so the base paste
            // types added above are still offered.
            e.printStackTrace();
        }
    }
 
  
}
