// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.base.neo;

import java.util.Collection;
import java.util.Vector;

public class NeoCommandHelper
{
    public static void addClientServerObjectsTo(NeoProperty args, String name, Collection<? extends ClientServerObject> objects)
    {
        args.put(name, new Vector<ClientServerObject>(objects));
    }
}
