// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.coremodule;

import java.awt.Image;
import java.beans.BeanInfo;
import java.beans.IntrospectionException;
import java.beans.PropertyChangeListener;
import java.beans.PropertyEditor;
import java.beans.PropertyEditorManager;
import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.Modifier;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import javax.swing.Action;

import org.openide.nodes.BeanNode;
import org.openide.nodes.Children;
import org.openide.nodes.Node;
import org.openide.nodes.PropertySupport;
import org.openide.nodes.Sheet;
import org.openide.util.WeakListeners;
import org.openide.util.actions.SystemAction;

import star.base.neo.ClientServerObject;
import star.base.neo.NeoObserver;
import star.base.neo.NeoSubject;
import star.base.neo.ServerObject;
import star.common.Simulation;
import star.common.ui.SimulationProcessNodeManager;
import star.common.ui.SimulationView;
import star.coremodule.objectselector.ReadOnlyObjectsEditorSupport;
import star.locale.annotation.StarBean;
import star.locale.annotation.StarBeanProperty;

/**
 * The host's tree node of an object: children from the object's getChildren(), the context menu from createActions(),
 * the property sheet from the object's @StarBeanProperty getters.
 */
public class StarBeanNode
    extends BeanNode<Object>
{
    private final Map<String, Boolean> _writeAllowed = new HashMap<>();
    private PropertyChangeListener _follow; // the objects hold it weakly, so a node the tree drops is freed

    public StarBeanNode(Object bean)
        throws IntrospectionException
    {
        this(bean, bean);
    }

    protected StarBeanNode(Object bean, Object childrenSource)
        throws IntrospectionException
    {
        super(bean, childrenOf(childrenSource));
        if (bean instanceof ClientServerObject) {
            // a change of the object or of one of its sub-objects (its groups, quantities) shows in the tree and sheet
            _follow = e -> {
                fireDisplayNameChange(null, null);
                fireIconChange();
                fireOpenedIconChange();
                firePropertyChange(null, null, null);
            };
            ((ClientServerObject) bean).addPropertyChangeListener(WeakListeners.propertyChange(_follow, bean));
            for (ServerObject sub : ((ClientServerObject) bean).getServerObject().getSubObjectsView().values()) {
                sub.getProxy().addPropertyChangeListener(WeakListeners.propertyChange(_follow, sub.getProxy()));
            }
        }
    }

    /** The host's node of an object: {@code <package>.ui.<SimpleName>Node}, else its superclass's, else a plain node. */
    public static Node createNode(Object object)
    {
        try {
            for (Class<?> c = object.getClass(); c != null; c = c.getSuperclass()) {
                Class<?> nodeClass;
                try {
                    nodeClass = Class.forName(c.getPackageName() + ".ui." + c.getSimpleName() + "Node", true,
                            c.getClassLoader());
                } catch (ClassNotFoundException e) {
                    continue;
                }
                if (Modifier.isAbstract(nodeClass.getModifiers())) {
                    continue;
                }
                for (Constructor<?> k : nodeClass.getConstructors()) {
                    if (k.getParameterCount() == 1 && k.getParameterTypes()[0].isInstance(object)) {
                        return (Node) k.newInstance(object);
                    }
                }
            }
            return new StarBeanNode(object);
        } catch (InvocationTargetException e) {
            throw new IllegalStateException(e.getCause());
        } catch (ReflectiveOperationException | IntrospectionException e) {
            throw new IllegalStateException(e);
        }
    }

    private static Children childrenOf(Object source)
    {
        if (source instanceof ClientServerObject) {
            try {
                if (source.getClass().getMethod("getChildren").getDeclaringClass() != ClientServerObject.class) {
                    return new ObjectChildren((ClientServerObject) source);
                }
            } catch (NoSuchMethodException e) {
                throw new IllegalStateException(e);
            }
        }
        return Children.LEAF;
    }

    public Object getObject()
    {
        return getBean();
    }

    public Simulation getSimulation()
    {
        Object bean = getBean();
        return bean instanceof ClientServerObject ? Simulation.getInstance((ClientServerObject) bean) : null;
    }

    public SimulationView getSimulationView()
    {
        return SimulationProcessNodeManager.getSingleton().getSimulationNode(getSimulation()).getSimulationView();
    }

    public SimulationView getRootObjectView()
    {
        return getSimulationView();
    }

    public ObjectChildren getChildrenNodes()
    {
        return (ObjectChildren) getChildren();
    }

    public void refresh()
    {
        if (getChildren() instanceof ObjectChildren) {
            getChildrenNodes().reload();
        }
    }

    @Override
    public String getDisplayName()
    {
        Object bean = getBean();
        String name = bean instanceof ClientServerObject ? ((ClientServerObject) bean).getPresentationName() : null;
        if (name == null || name.isEmpty()) {
            StarBean a = bean.getClass().getAnnotation(StarBean.class);
            name = a != null ? a.display() : bean.getClass().getSimpleName();
        }
        return name;
    }

    @Override
    public boolean canRename()
    {
        return false;
    }

    @Override
    public void setName(String name)
    {
        ((ClientServerObject) getBean()).setPresentationName(name);
    }

    @Override
    public boolean canDestroy()
    {
        return false;
    }

    @Override
    public Action[] getActions(boolean context)
    {
        SystemAction[] actions = createActions();
        return actions == null ? new Action[0] : actions;
    }

    @Override
    protected SystemAction[] createActions()
    {
        return new SystemAction[0];
    }

    @Override
    public Image getIcon(int type)
    {
        return applyIconDecoration(super.getIcon(type));
    }

    @Override
    public Image getOpenedIcon(int type)
    {
        return getIcon(type);
    }

    protected Image applyIconDecoration(Image icon)
    {
        return icon;
    }

    public void setPropertyWriteAllowed(String name, boolean allowed)
    {
        _writeAllowed.put(name, allowed);
        firePropertyChange(name, null, null);
    }

    @Override
    protected void createProperties(Object bean, BeanInfo info)
    {
        // the sheet is made from the @StarBeanProperty getters in createSheet
    }

    @Override
    protected Sheet createSheet()
    {
        Sheet sheet = Sheet.createDefault();
        Sheet.Set expert = Sheet.createExpertSet();
        List<Method> getters = new ArrayList<>();
        for (Method m : getBean().getClass().getMethods()) {
            StarBeanProperty a = m.getAnnotation(StarBeanProperty.class);
            if (a != null && !a.hidden() && m.getParameterCount() == 0) {
                getters.add(m);
            }
        }
        getters.sort(Comparator.comparingInt((Method m) -> m.getAnnotation(StarBeanProperty.class).index())
                .thenComparing(Method::getName));
        for (Method getter : getters) {
            StarBeanProperty a = getter.getAnnotation(StarBeanProperty.class);
            Node.Property<?> p = property(getter, a);
            (a.expert() ? expert : sheet.get(Sheet.PROPERTIES)).put(p);
        }
        if (expert.getProperties().length > 0) {
            sheet.put(expert);
        }
        return sheet;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private Node.Property<?> property(Method getter, StarBeanProperty a)
    {
        String name = getter.getName().replaceFirst("^(get|is)", "");
        Method setter;
        try {
            setter = getBean().getClass().getMethod("set" + name, getter.getReturnType());
        } catch (NoSuchMethodException e) {
            setter = null;
        }
        PropertySupport.Reflection p = new PropertySupport.Reflection(getBean(), getter.getReturnType(), getter, setter)
        {
            @Override
            public boolean canWrite()
            {
                return super.canWrite() && !Objects.equals(_writeAllowed.get(getName()), Boolean.FALSE);
            }
        };
        p.setName(name);
        p.setDisplayName(a.display().isEmpty() ? name : a.display());
        p.setShortDescription(a.hint());
        if (PropertyEditor.class.isAssignableFrom(a.editor())) {
            p.setPropertyEditorClass(a.editor());
        } else if (PropertyEditorManager.findEditor(getter.getReturnType()) == null) {
            p.setPropertyEditorClass(ReadOnlyObjectsEditorSupport.class);
        }
        return p;
    }

    /**
     * The nodes of an object's getChildren(), made again when its changed-observable fires.
     */
    public static class ObjectChildren
        extends Children.Keys<Object>
    {
        private final ClientServerObject _source;
        private final NeoObserver _observer = new NeoObserver()
        {
            @Override
            public void update(NeoSubject subject, Object arg)
            {
                reload();
            }
        };

        public ObjectChildren(ClientServerObject source)
        {
            _source = source;
        }

        @Override
        protected void addNotify()
        {
            _source.getChangedObservable().addObserver(_observer);
            reload();
        }

        @Override
        protected void removeNotify()
        {
            _source.getChangedObservable().deleteObserver(_observer);
            setKeys(new ArrayList<>());
        }

        void reload()
        {
            List<Object> keys = new ArrayList<>();
            if (_source.isConnected()) {
                for (Object child : _source.getChildren()) {
                    if (child != null) {
                        keys.add(child);
                    }
                }
            }
            setKeys(keys);
        }

        @Override
        protected Node[] createNodes(Object key)
        {
            return new Node[] {createNode(key)};
        }

        public Node getNode(Object object)
        {
            for (Node n : getNodes(true)) {
                if (((StarBeanNode) n).getObject() == object) {
                    return n;
                }
            }
            return null;
        }
    }
}
