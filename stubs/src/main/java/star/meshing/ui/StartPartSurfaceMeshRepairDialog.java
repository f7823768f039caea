// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.meshing.ui;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.ButtonGroup;
import javax.swing.DefaultListModel;
import javax.swing.JLabel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JRadioButton;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;

import org.openide.DialogDescriptor;
import org.openide.DialogDisplayer;

import star.base.neo.CsoKeyProvider;
import star.base.neo.NeoGui;
import star.common.FilterModel;
import star.common.GeometryObjectGroup;
import star.common.GeometryPart;
import star.coremodule.SimulationProcessObject;
import star.coremodule.objectselector.SelectorDescriptor;
import star.locale.annotation.StarDialog;
import star.meshing.MeshPartDescriptionSource;
import star.vis.Scene;

/**
 * Asks for the parts to repair and which of their faces to show (all, those the scene shows, none);
 * OK starts the repair operation.
 */
public abstract class StartPartSurfaceMeshRepairDialog
{
    public static final String ALL_FACES = "All Faces";
    public static final String VISIBLE_FACES = "Faces Visible in the Scene";
    public static final String NO_FACES = "No Faces";

    protected SimulationProcessObject _simDataObj = null;
    protected boolean _leakDetectorMode = false;
    private Panel _panel;

    public StartPartSurfaceMeshRepairDialog(Collection<GeometryPart> parts, MeshPartDescriptionSource description, Scene scene)
    {
    }

    public abstract void startRepairOperation();

    public abstract FilterModel getFilterModel();

    protected abstract boolean showDescriptionComboBox();

    protected abstract SelectorDescriptor getSelectorDescriptor();

    public Panel getPanel()
    {
        return _panel;
    }

    public void show(SimulationProcessObject simDataObj)
    {
        _simDataObj = simDataObj;
        _panel = new Panel(getSelectorDescriptor());
        StarDialog dialog = getClass().getAnnotation(StarDialog.class);
        DialogDescriptor descriptor = new DialogDescriptor(_panel, dialog == null ? "" : dialog.title());
        if (DialogDisplayer.getDefault().notify(descriptor) == DialogDescriptor.OK_OPTION && !_panel.getSelectedParts().isEmpty()) {
            startRepairOperation();
        }
    }

    /** The part list (from the selector descriptor's context) and the visible-faces choice. */
    public static class Panel
        extends JPanel
    {
        private final JList<GeometryPart> _parts;
        private final ButtonGroup _facesGroup = new ButtonGroup();

        public Panel(SelectorDescriptor descriptor)
        {
            NeoGui.setVerticalLayout(this);
            DefaultListModel<GeometryPart> model = new DefaultListModel<>();
            for (CsoKeyProvider context : descriptor.getContext()) {
                if (context instanceof GeometryObjectGroup) {
                    model.addAll(((GeometryObjectGroup) context).getLeafParts());
                }
            }
            _parts = new JList<>(model);
            _parts.setSelectionMode(descriptor.isMultiSelect() ? ListSelectionModel.MULTIPLE_INTERVAL_SELECTION
                : ListSelectionModel.SINGLE_SELECTION);
            for (Object selected : descriptor.getSelected()) {
                int index = model.indexOf(selected);
                if (index >= 0) {
                    _parts.addSelectionInterval(index, index);
                }
            }
            add(new JLabel("Parts"));
            add(new JScrollPane(_parts));
            add(NeoGui.relatedVerticalStrut());
            add(new JLabel("Show"));
            for (String mode : new String[] {ALL_FACES, VISIBLE_FACES, NO_FACES}) {
                JRadioButton button = new JRadioButton(mode, mode == ALL_FACES);
                button.setActionCommand(mode);
                _facesGroup.add(button);
                add(button);
            }
        }

        public List<GeometryPart> getSelectedParts()
        {
            return new ArrayList<>(_parts.getSelectedValuesList());
        }

        public String getVisibleFacesMode()
        {
            return _facesGroup.getSelection().getActionCommand();
        }
    }
}
