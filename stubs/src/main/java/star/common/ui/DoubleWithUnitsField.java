// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.common.ui;

import javax.swing.BoxLayout;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

import star.common.DoubleWithUnits;
import star.common.Units;

/**
 * A number field with its units.
 */
public class DoubleWithUnitsField
    extends JPanel
{
    private final JTextField _field = new JTextField(8);
    private final JLabel _unitsLabel = new JLabel();
    private Units _units;

    public DoubleWithUnitsField(double value, Units units)
    {
        setLayout(new BoxLayout(this, BoxLayout.X_AXIS));
        add(_field);
        add(_unitsLabel);
        set(value, units);
    }

    public void set(double value, Units units)
    {
        _units = units;
        _field.setText(String.valueOf(value));
        _unitsLabel.setText(units == null ? "" : " " + units.getPresentationName());
    }

    public DoubleWithUnits getDoubleWithUnits()
    {
        return new DoubleWithUnits(Double.parseDouble(_field.getText().trim()), _units);
    }

    /** The value in SI units: the stand-in's units are the SI ones. */
    public double getSIValue()
    {
        return getDoubleWithUnits().getRawValue();
    }
}
