// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.vis;

import star.base.neo.ClientServerObjectKey;
import star.base.neo.ClientServerObjectManager;

/**
 * The displayers of a scene.
 */
public class DisplayerManager
    extends ClientServerObjectManager<Displayer>
{
    public DisplayerManager(ClientServerObjectKey key)
    {
        super(key);
    }

    public PartDisplayer createPartDisplayer(String name, int a, int b)
    {
        PartDisplayer displayer = getServerObject().addMember(PartDisplayer.class, name).getProxy();
        displayer.set("Surface", true);
        getChangedObservable().notifyObservers();
        return displayer;
    }

    public void deleteDisplayer(Displayer displayer)
    {
        remove(displayer);
    }

    @Override
    public Class<Displayer> getManagedType()
    {
        return Displayer.class;
    }
}
