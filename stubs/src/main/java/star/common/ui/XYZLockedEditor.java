// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.common.ui;

import java.awt.GridLayout;
import java.util.Observable;

import javax.swing.JCheckBox;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

/**
 * Rows of x, y, z fields, each axis with a lock box; an edit by the user notifies the edited observable.
 */
public class XYZLockedEditor
    extends JPanel
{
    private final JTextField[][] _fields;
    private final JCheckBox[][] _locks;
    private final Edited _edited = new Edited();

    public XYZLockedEditor(int rows, String label)
    {
        super(new GridLayout(rows * 2, 4, 4, 2));
        _fields = new JTextField[rows][3];
        _locks = new JCheckBox[rows][3];
        for (int row = 0; row < rows; row++) {
            add(new JLabel(label));
            for (int axis = 0; axis < 3; axis++) {
                JTextField field = new JTextField(6);
                field.addActionListener(e -> _edited.changed());
                _fields[row][axis] = field;
                add(field);
            }
            add(new JLabel());
            for (int axis = 0; axis < 3; axis++) {
                JCheckBox lock = new JCheckBox("Lock " + "XYZ".charAt(axis));
                lock.addActionListener(e -> _edited.changed());
                _locks[row][axis] = lock;
                add(lock);
            }
        }
    }

    public Observable getEditedObservable()
    {
        return _edited;
    }

    public double[] getValue(int row)
    {
        double[] value = new double[3];
        for (int axis = 0; axis < 3; axis++) {
            value[axis] = Double.parseDouble(_fields[row][axis].getText().trim());
        }
        return value;
    }

    public void setValue(int row, double[] value)
    {
        for (int axis = 0; axis < 3; axis++) {
            _fields[row][axis].setText(String.valueOf(value[axis]));
        }
    }

    public boolean[] getLockedAxes(int row)
    {
        boolean[] locked = new boolean[3];
        for (int axis = 0; axis < 3; axis++) {
            locked[axis] = _locks[row][axis].isSelected();
        }
        return locked;
    }

    public void lockAxes(int row, boolean[] locked)
    {
        for (int axis = 0; axis < 3; axis++) {
            _locks[row][axis].setSelected(locked[axis]);
        }
    }

    @Override
    public void setEnabled(boolean enabled)
    {
        super.setEnabled(enabled);
        for (int row = 0; row < _fields.length; row++) {
            for (int axis = 0; axis < 3; axis++) {
                _fields[row][axis].setEnabled(enabled);
                _locks[row][axis].setEnabled(enabled);
            }
        }
    }

    private static class Edited
        extends Observable
    {
        void changed()
        {
            setChanged();
            notifyObservers();
        }
    }
}
