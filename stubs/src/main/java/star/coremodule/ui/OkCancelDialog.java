// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.coremodule.ui;

import java.awt.Component;

import org.openide.DialogDescriptor;
import org.openide.DialogDisplayer;

import star.coremodule.SimulationProcessObject;
import star.locale.annotation.StarDialog;

/**
 * A dialog of the subclass's content with OK and Cancel, shown through the NetBeans dialog displayer;
 * OK calls onOk().
 */
public abstract class OkCancelDialog
{
    private SimulationProcessObject _simulationProcessObject;

    protected abstract Component getContent(SimulationProcessObject simDataObj);

    public abstract void onOk();

    public SimulationProcessObject getSimulationProcessObject()
    {
        return _simulationProcessObject;
    }

    public void show(SimulationProcessObject simDataObj)
    {
        _simulationProcessObject = simDataObj;
        StarDialog dialog = getClass().getAnnotation(StarDialog.class);
        DialogDescriptor descriptor = new DialogDescriptor(getContent(simDataObj), dialog == null ? "" : dialog.title());
        if (DialogDisplayer.getDefault().notify(descriptor) == DialogDescriptor.OK_OPTION) {
            onOk();
        }
    }
}
