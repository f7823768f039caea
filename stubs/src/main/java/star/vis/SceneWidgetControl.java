// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.vis;

import java.awt.FlowLayout;
import javax.swing.JButton;
import javax.swing.JPanel;

/**
 * The Apply and Close buttons under a scene's widget panel.
 */
public class SceneWidgetControl
    extends JPanel
{
    private final JButton _apply = new JButton("Apply");
    private final JButton _close = new JButton("Close");

    SceneWidgetControl(Scene scene)
    {
        super(new FlowLayout(FlowLayout.RIGHT));
        _apply.addActionListener(e -> scene.applyWidgetPanel());
        _close.addActionListener(e -> scene.closeWidgetPanel());
        add(_apply);
        add(_close);
    }

    public void setAcceptEnabled(boolean enabled)
    {
        _apply.setEnabled(enabled);
    }

    public void setModeToClose()
    {
        _apply.setVisible(false);
    }

    public void setModeToApplyClose()
    {
        _apply.setVisible(true);
    }
}
