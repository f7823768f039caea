// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.base.neo;

import java.util.ArrayList;
import java.util.List;

/**
 * Something observers can watch: each notification reaches every observer added.
 */
public class NeoSubject
{
    private final List<NeoObserver> _observers = new ArrayList<>();

    public void addObserver(NeoObserver observer)
    {
        if (!_observers.contains(observer)) {
            _observers.add(observer);
        }
    }

    public void deleteObserver(NeoObserver observer)
    {
        _observers.remove(observer);
    }

    public void notifyObservers()
    {
        notifyObservers(null);
    }

    public void notifyObservers(Object arg)
    {
        for (NeoObserver observer : new ArrayList<>(_observers)) {
            observer.update(this, arg);
        }
    }
}
