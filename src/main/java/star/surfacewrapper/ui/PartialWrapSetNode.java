/*
 * Shows a partial wrap set as a navigation tree node that offers exactly that one set for display
 * and highlighting.
 */
package star.surfacewrapper.ui;

import java.beans.IntrospectionException;
import java.util.Collection;
import java.util.Collections;

import star.meshing.ui.HighlightableMeshControlNode;
import star.surfacewrapper.PartialWrapSet;

/**
 * Simulation navigation tree node for the PartialWrapSet.
 */
public class PartialWrapSetNode extends HighlightableMeshControlNode
{
    PartialWrapSet _partialWrapSet;

    public PartialWrapSetNode(PartialWrapSet partialWrapSet) throws IntrospectionException
    {
        super(partialWrapSet);
        _partialWrapSet = partialWrapSet;
    }

    public Collection<PartialWrapSet> getObjectsToDisplay()
    {
        // The result always has a single element, the set passed to the constructor.
        return Collections.singleton(_partialWrapSet);
    }
}
