// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.base.neo;

import java.awt.Component;
import java.awt.FlowLayout;
import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.Border;

/**
 * Layout helpers of the host's panels.
 */
public class NeoGui
{
    public static void setVerticalLayout(JComponent c)
    {
        c.setLayout(new BoxLayout(c, BoxLayout.Y_AXIS));
    }

    public static JPanel createVerticalBoxPanel()
    {
        JPanel p = new JPanel();
        setVerticalLayout(p);
        return p;
    }

    public static JPanel createHorizontalBoxPanel()
    {
        JPanel p = new JPanel();
        p.setLayout(new BoxLayout(p, BoxLayout.X_AXIS));
        return p;
    }

    public static JPanel createCenteredHorizontalBoxPanel(JPanel inner)
    {
        JPanel p = new JPanel(new FlowLayout(FlowLayout.CENTER, 0, 0));
        p.add(inner);
        return p;
    }

    public static JPanel createNamedHorizontalPair(String name, int gap, Component c)
    {
        JPanel p = createHorizontalBoxPanel();
        p.add(new JLabel(name));
        p.add(Box.createHorizontalStrut(gap));
        p.add(c);
        return p;
    }

    public static JPanel alignHorizontalLeft(Component c)
    {
        JPanel p = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));
        p.add(c);
        return p;
    }

    public static Border createTitledBorder(String title)
    {
        return BorderFactory.createTitledBorder(title);
    }

    public static Component minimumHorizontalStrut()
    {
        return Box.createHorizontalStrut(2);
    }

    public static Component relatedHorizontalStrut()
    {
        return Box.createHorizontalStrut(5);
    }

    public static Component unrelatedHorizontalStrut()
    {
        return Box.createHorizontalStrut(11);
    }

    public static Component minimumVerticalStrut()
    {
        return Box.createVerticalStrut(2);
    }

    public static Component relatedVerticalStrut()
    {
        return Box.createVerticalStrut(5);
    }

    public static Component unrelatedVerticalStrut()
    {
        return Box.createVerticalStrut(11);
    }
}
