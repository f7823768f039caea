// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.vis;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import star.base.neo.ClientServerObject;
import star.base.neo.ClientServerObjectKey;

/**
 * The displayer of a scene that shows its highlighted objects.
 */
public class HighlightDisplayer
    extends Displayer
{
    public HighlightDisplayer(ClientServerObjectKey key)
    {
        super(key);
    }

    public void setDisplayerParts(Collection<? extends ClientServerObject> parts)
    {
        set("Parts", new ArrayList<ClientServerObject>(parts));
    }

    @SuppressWarnings("unchecked")
    public List<ClientServerObject> getDisplayerParts()
    {
        Object parts = getServerObject().getProperties().get("Parts");
        return parts == null ? new ArrayList<>() : new ArrayList<>((List<ClientServerObject>) parts);
    }
}
