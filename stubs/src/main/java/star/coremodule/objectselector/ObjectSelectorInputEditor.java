// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.coremodule.objectselector;

import java.awt.Component;
import java.awt.GridLayout;
import java.beans.PropertyEditorSupport;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.swing.JCheckBox;
import javax.swing.JPanel;

import org.openide.explorer.propertysheet.editors.EnhancedCustomPropertyEditor;

import star.base.neo.ClientServerObject;
import star.base.neo.ServerObject;
import star.common.GeometryPart;
import star.common.GeometryPartGroup;
import star.common.PartGroup;
import star.common.PartsProviderUtilities;
import star.common.Region;
import star.common.Simulation;
import star.common.VolumeShape;
import star.common.VolumeShapeGroup;
import star.meshing.AutoMeshOperation;

/**
 * The property sheet's choice of a group's objects: a dialog lists the objects the group may hold with its members
 * checked, and OK hands the checked ones to the property's setter.
 */
public class ObjectSelectorInputEditor
    extends PropertyEditorSupport
{
    protected ClientServerObject getGroup()
    {
        return ((ObjectSelectorInput) getValue()).getGroup();
    }

    protected Object newValue(List<ClientServerObject> selected)
    {
        return new ObjectSelectorInput(getGroup(), selected);
    }

    @Override
    public boolean supportsCustomEditor()
    {
        return true;
    }

    @Override
    public Component getCustomEditor()
    {
        return new Chooser();
    }

    /**
     * What a group may hold: the boundaries of its region; the volume shapes of the simulation; the geometry parts, or
     * their part surfaces, of its operation's input, or of the simulation where it is under no operation.
     */
    static Collection<? extends ClientServerObject> candidates(ClientServerObject group)
    {
        Simulation simulation = Simulation.getInstance(group);
        if (group instanceof PartGroup) {
            return above(group, Region.class).getBoundaryManager().getBoundaries();
        }
        if (group instanceof VolumeShapeGroup) {
            List<ClientServerObject> shapes = new ArrayList<>();
            owned(simulation.getServerObject(), VolumeShape.class, shapes);
            return shapes;
        }
        AutoMeshOperation operation = above(group, AutoMeshOperation.class);
        Collection<GeometryPart> parts = operation == null ? PartsProviderUtilities.getGeometryParts(simulation)
                : operation.getInputGeometryObjects().getLeafParts();
        return group instanceof GeometryPartGroup ? parts : PartsProviderUtilities.getPartSurfaceParts(parts);
    }

    private static <T> T above(ClientServerObject object, Class<T> type)
    {
        ClientServerObject o = object.getParent();
        while (o != null && !type.isInstance(o)) {
            o = o.getParent();
        }
        return type.cast(o);
    }

    /** The objects of the type that the server object owns, at any depth. */
    private static void owned(ServerObject owner, Class<?> type, List<ClientServerObject> found)
    {
        List<ServerObject> children = new ArrayList<>(owner.getSubObjectsView().values());
        children.addAll(owner.getMembers());
        for (ServerObject child : children) {
            if (child.getParent() == owner && child.isAlive()) {
                if (type.isInstance(child.getProxy())) {
                    found.add(child.getProxy());
                }
                owned(child, type, found);
            }
        }
    }

    private class Chooser
        extends JPanel
        implements EnhancedCustomPropertyEditor
    {
        private final Map<ClientServerObject, JCheckBox> _boxes = new LinkedHashMap<>();

        Chooser()
        {
            super(new GridLayout(0, 1));
            Collection<Object> members = getGroup().getChildren();
            for (ClientServerObject candidate : candidates(getGroup())) {
                JCheckBox box = new JCheckBox(candidate.getPresentationName(), members.contains(candidate));
                _boxes.put(candidate, box);
                add(box);
            }
        }

        @Override
        public Object getPropertyValue()
        {
            List<ClientServerObject> selected = new ArrayList<>();
            _boxes.forEach((candidate, box) -> {
                if (box.isSelected()) {
                    selected.add(candidate);
                }
            });
            return newValue(selected);
        }
    }
}
