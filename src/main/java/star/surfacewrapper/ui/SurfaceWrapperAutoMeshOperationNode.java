/*
 * Tree node for a surface wrapper auto mesh operation. It builds the operation's right-click menu
 * and keeps the RunGlobalIfLocalFails property writable only while LocalSurfaceMeshing is on. The
 * constructor sets that write state once, and a listener on the operation's LocalSurfaceMeshing
 * property repeats the same call on each later change.
 */
package star.surfacewrapper.ui;

import java.beans.IntrospectionException;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;
import java.util.LinkedList;
import java.util.List;

import org.openide.util.WeakListeners;
import org.openide.util.actions.SystemAction;

import star.meshing.actions.ExecuteMeshOperationAction;
import star.meshing.actions.MeshOperationSelectOutputPartsAction;
import star.meshing.actions.MeshOperationShowPartsNeedMeshingAction;
import star.meshing.actions.PrepareOutputPartAction;
import star.meshing.actions.StartMeshOperationInputPartsRepairAction;
import star.meshing.ui.AutoMeshOperationNode;
import star.surfacewrapper.SurfaceWrapperAutoMeshOperation;

public class SurfaceWrapperAutoMeshOperationNode extends AutoMeshOperationNode {

  private LocalWrappingChangeListener _localWrappingChangeListener;

  /**
   * Constructor.
   * @param operation
   * @throws IntrospectionException
   */
  public SurfaceWrapperAutoMeshOperationNode(SurfaceWrapperAutoMeshOperation operation) throws IntrospectionException {

    super(operation);

    // Stored in the inherited field, which both the menu builder and the listener read.
    _operation = operation;
    _localWrappingChangeListener = new LocalWrappingChangeListener();

    // WeakListeners means the operation holds only a weak reference to the listener, so this node
    // keeps the strong reference in its own field; once the listener is collected, the wrapper
    // removes itself from the operation.
    _operation.addPropertyChangeListener("LocalSurfaceMeshing",
                                         WeakListeners.create(PropertyChangeListener.class, _localWrappingChangeListener, _operation));

    // Sets the starting state, because the listener only reacts to later changes of the flag.
    setPropertyWriteAllowed("RunGlobalIfLocalFails", _operation.getLocalSurfaceMeshing());
  }

  /**
   * Right Click menu for the AutoMeshOperation. SurfaceWrapperPartLeakDetectionAction is added to the menu.
   *
   */
  @Override
  protected List<SystemAction> getManipulationActions() {
    // Null entries in this list become menu separators.
    final List<SystemAction> acts = new LinkedList<SystemAction>();

    acts.add(SystemAction.get(ExecuteMeshOperationAction.class));
    acts.add(SystemAction.get(PrepareOutputPartAction.class));

    // The select-output-parts entry appears only when the operation creates output parts.
    if (_operation.createsOutputParts()) {
      acts.add(SystemAction.get(MeshOperationSelectOutputPartsAction.class));
    }

    acts.add(SystemAction.get(SurfaceWrapperPartLeakDetectionAction.class));
    acts.add(null);

    acts.add(SystemAction.get(MeshOperationShowPartsNeedMeshingAction.class));
    acts.add(SystemAction.get(StartMeshOperationInputPartsRepairAction.class));
    acts.add(null);

    acts.add(getEditAction());

    return acts;
  }

  /**
   * Changelistener installed on local surface meshing flag, so the run global if fails property can be turned on and off.
   */
  private class LocalWrappingChangeListener implements PropertyChangeListener {

    @Override
    public void propertyChange(PropertyChangeEvent evt) {
      // Ignores the event's old and new values and rereads the flag from the operation, so the
      // write state matches the current setting.
      setPropertyWriteAllowed("RunGlobalIfLocalFails",
                              _operation.getLocalSurfaceMeshing());
    }
  }
}
