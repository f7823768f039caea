// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.vis;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.Timer;

import star.base.neo.ClientServerObject;
import star.base.neo.DoubleVector;
import star.base.neo.NamedObject;
import star.common.Boundary;
import star.common.PartSurface;
import star.coremodule.ui.SourceEditorPanel;
import star.vis.scenegraph.SelectTool;

/**
 * The scene as the host window shows it: one labelled row per part shown, highlighted ones marked; a click on a row
 * is a pick handed to the scene's widgets and auxiliary select handlers; the widget panel sits on the right.
 */
public class ScenePanel
    extends JPanel
{
    public static final int TOP = 30;
    public static final int ROW_HEIGHT = 22;

    private final Scene _scene;
    private final Canvas _canvas = new Canvas();
    private final JPanel _side = new JPanel(new BorderLayout());
    private final Timer _refresh = new Timer(300, e -> _canvas.repaint());

    ScenePanel(Scene scene)
    {
        super(new BorderLayout());
        _scene = scene;
        add(_canvas, BorderLayout.CENTER);
        add(_side, BorderLayout.EAST);
        widgetPanelChanged();
        _canvas.addMouseListener(new MouseAdapter()
        {
            @Override
            public void mouseClicked(MouseEvent e)
            {
                click(e);
            }
        });
    }

    public JComponent getCanvas()
    {
        return _canvas;
    }

    @Override
    public void addNotify()
    {
        super.addNotify();
        _refresh.start();
    }

    @Override
    public void removeNotify()
    {
        _refresh.stop();
        super.removeNotify();
    }

    void widgetPanelChanged()
    {
        _side.removeAll();
        SourceEditorPanel panel = _scene.getWidgetPanel();
        if (panel != null) {
            JScrollPane scroll = new JScrollPane(panel);
            scroll.setBorder(BorderFactory.createTitledBorder(panel.getTitle()));
            _side.add(scroll, BorderLayout.CENTER);
            _side.add(_scene.getSceneWidgetControl(), BorderLayout.SOUTH);
        }
        _side.setVisible(_scene.isWidgetPanelShown());
        revalidate();
        repaint();
    }

    private void click(MouseEvent e)
    {
        if (e.getButton() == MouseEvent.BUTTON1) {
            SelectTool.PickResult pick = _scene.getDrawableScene().getSelectTool().pickCell(e.getX(), e.getY(), 0, null);
            if (pick != null) {
                _scene.getDrawableIteractor().pick(pick.getClientServerObject());
            }
        }
        for (AuxiliarySelectHandler handler : _scene.getAuxiliarySelectHandlers()) {
            if (handler.handleClick(e, _scene.getDrawableScene())) {
                break;
            }
        }
        _canvas.repaint();
    }

    private static String label(NamedObject part)
    {
        if (part instanceof Boundary && ((Boundary) part).getRegion() != null) {
            return ((Boundary) part).getRegion().getPresentationName() + ": " + part.getPresentationName();
        }
        if (part instanceof PartSurface && ((PartSurface) part).getPart() != null) {
            return ((PartSurface) part).getPart().getPresentationName() + ": " + part.getPresentationName();
        }
        return part.getPresentationName();
    }

    private class Canvas
        extends JComponent
    {
        Canvas()
        {
            setPreferredSize(new Dimension(420, 400));
            setOpaque(true);
        }

        /**
         * Each shown part is painted as a flat labelled row, then each widget row, then any
         * highlighted object that is not shown, while STAR-CCM+ draws the parts' geometry in a 3D
         * view.
         */
        @Override
        protected void paintComponent(Graphics g)
        {
            boolean transparent = _scene.isTransparent();
            g.setColor(Color.WHITE);
            g.fillRect(0, 0, getWidth(), getHeight());
            g.setColor(Color.DARK_GRAY);
            g.drawString(_scene.getPresentationName() + (transparent ? "  (transparent)" : ""), 8, 18);
            List<ClientServerObject> highlighted = _scene.getHighlightDisplayer().getDisplayerParts();
            List<NamedObject> parts = _scene.getShownParts();
            int y = TOP;
            for (NamedObject part : parts) {
                drawRow(g, y, label(part), colorOf(part, transparent), highlighted.remove(part), meshOf(part));
                y += ROW_HEIGHT;
            }
            for (ClientServerObject row : _scene.getDrawableIteractor().getRows()) {
                DoubleVector at = row.getDoubleVector("Coordinates");
                drawRow(g, y, row.getPresentationName() + (at == null ? "" : " " + at), new Color(215, 235, 205),
                        _scene.getDrawableIteractor().isSelectedRow(row), false);
                y += ROW_HEIGHT;
            }
            for (ClientServerObject other : highlighted) {
                drawRow(g, y + ROW_HEIGHT / 2, other.getPresentationName(), Color.WHITE, true, false);
                y += ROW_HEIGHT;
            }
        }

        private void drawRow(Graphics g, int y, String label, Color color, boolean highlighted, boolean mesh)
        {
            g.setColor(highlighted ? Color.YELLOW : color);
            g.fillRect(4, y, getWidth() - 8, ROW_HEIGHT - 2);
            if (mesh) {
                g.setColor(Color.LIGHT_GRAY);
                for (int x = 16; x < getWidth() - 8; x += 16) {
                    g.drawLine(x, y, x - 8, y + ROW_HEIGHT - 3);
                }
            }
            g.setColor(highlighted ? Color.RED : Color.GRAY);
            g.drawRect(4, y, getWidth() - 9, ROW_HEIGHT - 3);
            g.setColor(Color.BLACK);
            g.drawString(highlighted ? "\u25B6 " + label : label, 10, y + ROW_HEIGHT - 7);
        }

        private Color colorOf(NamedObject part, boolean transparent)
        {
            Color color = new Color(200, 210, 225);
            for (Object o : _scene.getDisplayerManager().getChildren()) {
                if (o instanceof PartDisplayer) {
                    PartDisplayer d = (PartDisplayer) o;
                    DoubleVector c = d.getDisplayerColor();
                    if (d.getColorMode() == 1 && c != null && d.getParts().getParts().contains(part)) {
                        color = new Color(c.get(0).floatValue(), c.get(1).floatValue(), c.get(2).floatValue());
                    }
                }
            }
            return transparent ? new Color(color.getRed(), color.getGreen(), color.getBlue(), 110) : color;
        }

        private boolean meshOf(NamedObject part)
        {
            boolean mesh = _scene.isMeshOn();
            for (Object o : _scene.getDisplayerManager().getChildren()) {
                if (o instanceof PartDisplayer && ((PartDisplayer) o).getMesh() && !_scene.isMeshOff()
                        && ((PartDisplayer) o).getParts().getParts().contains(part)) {
                    mesh = true;
                }
            }
            return mesh;
        }
    }
}
