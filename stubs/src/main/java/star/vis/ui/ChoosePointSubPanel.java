// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.vis.ui;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import star.base.neo.ClientServerObject;
import star.base.neo.DoubleVector;
import star.base.neo.NeoException;
import star.base.neo.NeoGui;
import star.common.PartsProviderUtilities;
import star.coremodule.ui.SourceEditorPanel;
import star.vis.AuxiliarySelectHandler;
import star.vis.Scene;
import star.vis.scenegraph.DrawableScene;
import star.vis.scenegraph.SelectTool;

/**
 * Edits a point: its coordinates typed in, or the position of one of the given parts clicked in the owner's scene.
 */
public class ChoosePointSubPanel
    extends JPanel
{
    private final SourceEditorPanel _owner;
    private final JTextField[] _fields = {new JTextField(8), new JTextField(8), new JTextField(8)};
    private final List<Object> _parts = new ArrayList<>();
    private final PickHandler _pickHandler = new PickHandler();
    private Scene _scene;

    public ChoosePointSubPanel(SourceEditorPanel owner)
    {
        _owner = owner;
        NeoGui.setVerticalLayout(this);
        String[] axes = {"X", "Y", "Z"};
        for (int i = 0; i < 3; i++) {
            add(NeoGui.createNamedHorizontalPair(axes[i], 5, _fields[i]));
        }
        add(new JLabel("Click a part in the scene to take its position"));
    }

    public void setPoint(double[] point)
    {
        for (int i = 0; i < 3; i++) {
            _fields[i].setText(Double.toString(point[i]));
        }
    }

    public double[] getPoint()
    {
        double[] point = new double[3];
        for (int i = 0; i < 3; i++) {
            try {
                point[i] = Double.parseDouble(_fields[i].getText().trim());
            } catch (NumberFormatException e) {
                throw new NeoException("Not a number: " + _fields[i].getText());
            }
        }
        return point;
    }

    /** The parts a click may take the point from; the chooser then takes the clicks of the owner's scene. */
    public void setParts(Vector<?> parts)
    {
        _parts.clear();
        _parts.addAll(parts);
        if (_scene == null && _owner.getScene() != null) {
            _scene = _owner.getScene();
            _scene.addAuxiliarySelectHandler(_pickHandler);
        }
    }

    public void removePointChooserFromScene()
    {
        if (_scene != null) {
            _scene.removeAuxiliarySelectHandler(_pickHandler);
            _scene = null;
        }
    }

    private class PickHandler
        extends AuxiliarySelectHandler
    {
        @Override
        public boolean handleClick(MouseEvent e, DrawableScene scene)
        {
            // The pick takes the row under the click's y coordinate in the scene panel (the x
            // coordinate, tolerance and tags play no part), while STAR-CCM+ picks the 3D geometry
            // under the cursor.
            SelectTool.PickResult pick = scene.getSelectTool().pickCell(e.getX(), e.getY(), 0, null);
            if (e.getButton() != MouseEvent.BUTTON1 || pick == null || !_parts.contains(pick.getClientServerObject())) {
                return false;
            }
            ClientServerObject part = pick.getClientServerObject();
            DoubleVector position = PartsProviderUtilities.getPosition(part);
            if (position != null) {
                setPoint(position.toDoubleArray());
            }
            return true;
        }
    }
}
