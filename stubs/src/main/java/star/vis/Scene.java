// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.vis;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;
import java.util.function.Predicate;

import org.openide.nodes.Node;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;
import star.base.neo.NamedObject;
import star.common.Boundary;
import star.common.Displayable;
import star.common.PartSurface;
import star.common.Simulation;
import star.common.SupportsHighlightAction;
import star.coremodule.StarBeanNode;
import star.coremodule.ui.SourceEditorPanel;
import star.vis.scenegraph.DrawableInteractor;
import star.vis.scenegraph.DrawableScene;

/**
 * A graphics scene: its displayers show parts as labelled rows of its panel; the scene keeps transparency, mesh,
 * highlight and hidden-part state, and holds the widget panel a tool puts beside it.
 */
public class Scene
    extends NamedObject
{
    public static final int MESH_DEFAULT = 0;
    public static final int MESH_ON = 1;
    public static final int MESH_OFF = 2;

    private final List<AuxiliarySelectHandler> _selectHandlers = new ArrayList<>();
    private final DrawableScene _drawableScene = new DrawableScene(this);
    private final DrawableInteractor _interactor = new DrawableInteractor();
    private final SceneWidgetControl _widgetControl = new SceneWidgetControl(this);
    private SourceEditorPanel _widgetPanel;
    private boolean _widgetPanelShown;
    private ScenePanel _panel;

    public Scene(ClientServerObjectKey key)
    {
        super(key);
    }

    public Simulation getSimulation()
    {
        return Simulation.getInstance(this);
    }

    public SceneManager getSceneManager()
    {
        return (SceneManager) getParent();
    }

    public DisplayerManager getDisplayerManager()
    {
        return (DisplayerManager) getClientServerObject("DisplayerManager");
    }

    public HighlightDisplayer getHighlightDisplayer()
    {
        return (HighlightDisplayer) getClientServerObject("HighlightDisplayer");
    }

    public DrawableScene getDrawableScene()
    {
        return _drawableScene;
    }

    public DrawableInteractor getDrawableIteractor()
    {
        return _interactor;
    }

    public SceneWidgetControl getSceneWidgetControl()
    {
        return _widgetControl;
    }

    public boolean isEditingPart()
    {
        return getBoolean("EditingPart");
    }

    public boolean isTransparent()
    {
        return getBoolean("Transparent");
    }

    public void makeTransparent(boolean transparent)
    {
        set("Transparent", transparent);
    }

    public void makeTransparent(boolean transparent, boolean update)
    {
        makeTransparent(transparent);
    }

    public void setMeshOverrideMode(int mode)
    {
        set("MeshOverrideMode", mode);
    }

    public boolean isMeshOn()
    {
        return getInt("MeshOverrideMode") == MESH_ON;
    }

    public boolean isMeshOff()
    {
        return getInt("MeshOverrideMode") == MESH_OFF;
    }

    /**
     * Both update methods only repaint the Swing panel of labelled rows, while STAR-CCM+
     * re-renders the scene's 3D graphics.
     */
    public void updatePipeline()
    {
        repaint();
    }

    public void updateInternal()
    {
        repaint();
    }

    /** The parts the displayers show, each once, in the displayers' order, without the hidden ones. */
    public List<NamedObject> getShownParts()
    {
        return shownParts(d -> true);
    }

    /** The parts shown by the part displayers that pass, each once, without the hidden ones. */
    private List<NamedObject> shownParts(Predicate<PartDisplayer> displayers)
    {
        Set<NamedObject> parts = new LinkedHashSet<>();
        for (Object o : getDisplayerManager().getChildren()) {
            if (o instanceof PartDisplayer && displayers.test((PartDisplayer) o)) {
                parts.addAll(((PartDisplayer) o).getParts().getParts());
            }
        }
        parts.removeAll(getHiddenParts());
        return new ArrayList<>(parts);
    }

    public Vector<Boundary> getShadedBoundaryParts()
    {
        return shaded(Boundary.class);
    }

    public Vector<PartSurface> getShadedPartSurfaceParts()
    {
        return shaded(PartSurface.class);
    }

    private <T> Vector<T> shaded(Class<T> type)
    {
        Vector<T> parts = new Vector<>();
        for (NamedObject part : shownParts(PartDisplayer::getSurface)) {
            if (type.isInstance(part)) {
                parts.add(type.cast(part));
            }
        }
        return parts;
    }

    public void hideParts(Collection<? extends NamedObject> parts)
    {
        List<NamedObject> hidden = new ArrayList<>(getHiddenParts());
        hidden.addAll(parts);
        set("HiddenParts", hidden);
        repaint();
    }

    public void restoreHiddenPart(NamedObject part)
    {
        List<NamedObject> hidden = new ArrayList<>(getHiddenParts());
        hidden.remove(part);
        set("HiddenParts", hidden);
        repaint();
    }

    @SuppressWarnings("unchecked")
    private List<NamedObject> getHiddenParts()
    {
        Object hidden = getServerObject().getProperties().get("HiddenParts");
        return hidden == null ? new ArrayList<>() : (List<NamedObject>) hidden;
    }

    public void highlightPart(Collection<? extends ClientServerObject> parts)
    {
        getHighlightDisplayer().setDisplayerParts(parts);
        repaint();
    }

    public void highlightParts(Collection<? extends ClientServerObject> parts)
    {
        highlightPart(parts);
    }

    /** Highlights what the nodes stand for: the objects the highlight handlers give, else the objects they display. */
    public void highlightPart(Node[] nodes)
    {
        Set<ClientServerObject> objects = new LinkedHashSet<>();
        List<NodeHighlightItemHandler.ObjectDisplayerTuple> tuples = new ArrayList<>();
        for (NodeHighlightItemHandler handler : getSceneManager().getHighlightManager().getNodeHighlightItemHandlers()) {
            handler.getObjectsAndDisplayersForNodes(nodes, tuples);
        }
        for (NodeHighlightItemHandler.ObjectDisplayerTuple t : tuples) {
            objects.add(t.getObject());
        }
        for (Node node : nodes) {
            if (node instanceof Displayable) {
                for (Object o : ((Displayable) node).getObjectsToDisplay()) {
                    objects.addAll(objectsOf(o));
                }
            } else if (node instanceof StarBeanNode && ((StarBeanNode) node).getObject() instanceof SupportsHighlightAction) {
                objects.addAll(objectsOf(((StarBeanNode) node).getObject()));
            }
        }
        highlightPart(objects);
    }

    private static Collection<? extends ClientServerObject> objectsOf(Object o)
    {
        return o instanceof SupportsHighlightAction ? ((SupportsHighlightAction) o).getObjectsInSet()
                : Collections.singletonList((ClientServerObject) o);
    }

    public void addHighlightParts(Collection<? extends ClientServerObject> parts)
    {
        Set<ClientServerObject> highlighted = new LinkedHashSet<>(getHighlightDisplayer().getDisplayerParts());
        highlighted.addAll(parts);
        highlightPart(highlighted);
    }

    public void removeHighlightParts(Collection<? extends ClientServerObject> parts)
    {
        List<ClientServerObject> highlighted = new ArrayList<>(getHighlightDisplayer().getDisplayerParts());
        highlighted.removeAll(parts);
        highlightPart(highlighted);
    }

    public void clearHighlightParts()
    {
        highlightPart(new ArrayList<ClientServerObject>());
    }

    public void addAuxiliarySelectHandler(AuxiliarySelectHandler handler)
    {
        _selectHandlers.add(handler);
    }

    public void removeAuxiliarySelectHandler(AuxiliarySelectHandler handler)
    {
        _selectHandlers.remove(handler);
    }

    public List<AuxiliarySelectHandler> getAuxiliarySelectHandlers()
    {
        return new ArrayList<>(_selectHandlers);
    }

    public void setWidgetPanel(SourceEditorPanel panel)
    {
        _widgetPanel = panel;
        _widgetControl.setAcceptEnabled(true);
        if (_panel != null) {
            _panel.widgetPanelChanged();
        }
    }

    public SourceEditorPanel getWidgetPanel()
    {
        return _widgetPanel;
    }

    public void setWidgetPanelToApplyClose()
    {
        _widgetControl.setModeToApplyClose();
    }

    public void setWidgetPanelAcceptEnabled(boolean enabled)
    {
        _widgetControl.setAcceptEnabled(enabled);
    }

    public void showWidgetPanel()
    {
        _widgetPanelShown = true;
        if (_panel != null) {
            _panel.widgetPanelChanged();
        }
    }

    public void hideWidgetPanel()
    {
        _widgetPanelShown = false;
        if (_panel != null) {
            _panel.widgetPanelChanged();
        }
    }

    public boolean isWidgetPanelShown()
    {
        return _widgetPanelShown && _widgetPanel != null;
    }

    /** The Close button: the panel closes, then leaves the scene unless it already did. */
    void closeWidgetPanel()
    {
        SourceEditorPanel panel = _widgetPanel;
        if (panel != null) {
            panel.onClose();
            if (_widgetPanel == panel) {
                hideWidgetPanel();
                setWidgetPanel(null);
            }
        }
    }

    void applyWidgetPanel()
    {
        if (_widgetPanel != null) {
            _widgetPanel.onApply();
        }
    }

    /** The Swing panel the host window shows for this scene. */
    public ScenePanel getComponent()
    {
        if (_panel == null) {
            _panel = new ScenePanel(this);
        }
        return _panel;
    }

    private void repaint()
    {
        if (_panel != null) {
            _panel.repaint();
        }
    }
}
