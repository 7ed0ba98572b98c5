// Stand-in for the Bukkit API.
package org.bukkit.plugin;

import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.bukkit.event.Event;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.plugin.java.JavaPlugin;

public class PluginManager {
    private final Map<Listener, List<Method>> handlers = new LinkedHashMap<>();

    public void registerEvents(Listener listener, JavaPlugin plugin) {
        List<Method> methods = new ArrayList<>();
        for(Method method : listener.getClass().getMethods()) {
            if(method.isAnnotationPresent(EventHandler.class)) {methods.add(method);}
        }
        handlers.put(listener, methods);
    }

    public void callEvent(Event event) throws ReflectiveOperationException {
        for(Map.Entry<Listener, List<Method>> handler : handlers.entrySet()) {
            for(Method method : handler.getValue()) {
                // Calls every matching handler in registration order, with no priorities or
                // ignoreCancelled, unlike Bukkit.
                if(method.getParameterTypes()[0].isInstance(event)) {method.invoke(handler.getKey(), event);}
            }
        }
    }
}
