// Stand-in of the STAR-CCM+ host: a plain replacement written from the Surface Wrapper module's calls, not the host's code.
package star.base.neo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import star.locale.annotation.StarBean;

/**
 * The stand-in server: it holds the objects of one simulation, answers the commands the client sends,
 * keeps the journal and the macro-playing flag.
 */
public class Server
{
    public interface Command
    {
        NeoProperty run(ServerObject target, NeoProperty args);
    }

    private static final Map<Class<?>, Map<String, Class<? extends ClientServerObject>>> SUB_OBJECTS = new HashMap<>();
    private static final Map<String, Command> COMMANDS = new HashMap<>();

    private ServerObject _root;
    private final List<String> _journal = new ArrayList<>();
    private boolean _macroPlaying;

    static
    {
        ServerCommands.register();
    }

    public static void addSubObject(Class<?> ownerType, String name, Class<? extends ClientServerObject> subType)
    {
        SUB_OBJECTS.computeIfAbsent(ownerType, t -> new LinkedHashMap<>()).put(name, subType);
    }

    public static void addCommand(String command, Command handler)
    {
        COMMANDS.put(command, handler);
    }

    public ServerObject getRoot()
    {
        return _root;
    }

    public void setRoot(ServerObject root)
    {
        _root = root;
    }

    public ServerObject create(Class<? extends ClientServerObject> type, ServerObject parent, String presentationName)
    {
        ServerObject created = new ServerObject(this, type, parent, presentationName);
        List<Class<?>> lineage = new ArrayList<>();
        for (Class<?> c = type; c != null; c = c.getSuperclass()) {
            lineage.add(0, c);
        }
        for (Class<?> c : lineage) {
            Map<String, Class<? extends ClientServerObject>> subs = SUB_OBJECTS.get(c);
            if (subs != null) {
                for (Map.Entry<String, Class<? extends ClientServerObject>> e : subs.entrySet()) {
                    StarBean bean = e.getValue().getAnnotation(StarBean.class);
                    String name = bean == null || bean.display().isEmpty() ? e.getKey() : bean.display();
                    created.putSubObject(e.getKey(), create(e.getValue(), created, name));
                }
            }
        }
        return created;
    }

    public NeoProperty execute(ServerObject target, String command, NeoProperty args)
    {
        Command handler = COMMANDS.get(command);
        if (handler == null) {
            throw new NeoException("The server does not know the command " + command);
        }
        NeoProperty response = handler.run(target, args == null ? new NeoProperty() : args);
        return response == null ? new NeoProperty() : response;
    }

    public List<String> getJournal()
    {
        return _journal;
    }

    public void journal(String line)
    {
        _journal.add(line);
    }

    public Server getServerProxy()
    {
        return this;
    }

    public boolean isMacroPlaying()
    {
        return _macroPlaying;
    }

    public void setMacroPlaying(boolean playing)
    {
        _macroPlaying = playing;
    }
}
