// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.meshing;

import star.base.neo.ClientServerObjectKey;

public class MeshOperationPart
    extends MeshPart
{
    public MeshOperationPart(ClientServerObjectKey key)
    {
        super(key);
    }

    /**
     * An operation's output part is empty until the operation has made its surfaces.
     */
    public boolean isPartEmpty()
    {
        return getPartSurfaces().isEmpty();
    }

    public void notifyHierarchyChange(Object change)
    {
        firePropertyChange("Hierarchy");
        getChangedObservable().notifyObservers(change);
    }
}
