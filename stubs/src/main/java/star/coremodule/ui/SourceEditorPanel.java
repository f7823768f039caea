// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.coremodule.ui;

import javax.swing.JPanel;

import star.vis.Scene;

/**
 * A tool's panel shown beside a scene; the scene's Apply and Close buttons call onApply and onClose.
 */
public class SourceEditorPanel
    extends JPanel
{
    protected Scene _scene;
    protected boolean _inApply;
    private String _title;

    public void setScene(Scene scene)
    {
        _scene = scene;
    }

    public Scene getScene()
    {
        return _scene;
    }

    public void setTitle(String title)
    {
        _title = title;
    }

    public String getTitle()
    {
        return _title;
    }

    public void onApply()
    {
    }

    public void onClose()
    {
    }
}
