// Stand-in for the Flutter embedding (io.flutter, served only by Flutter's own repository). The
// Flutter engine is a host program: here there is no Dart side, and the registry attaches
// each plugin added to the engine's messenger.
package io.flutter.embedding.engine.plugins;

import java.util.LinkedHashMap;
import java.util.Map;

public class PluginRegistry {
    private final Map<Class<?>, FlutterPlugin> plugins = new LinkedHashMap<>();
    private final FlutterPlugin.FlutterPluginBinding binding;

    public PluginRegistry(FlutterPlugin.FlutterPluginBinding binding) {
        this.binding = binding;
    }

    public void add(FlutterPlugin plugin) {
        if (plugins.containsKey(plugin.getClass())) return;
        plugins.put(plugin.getClass(), plugin);
        plugin.onAttachedToEngine(binding);
    }

    public boolean has(Class<? extends FlutterPlugin> type) {
        return plugins.containsKey(type);
    }

    public FlutterPlugin get(Class<? extends FlutterPlugin> type) {
        return plugins.get(type);
    }

    public void removeAll() {
        for (FlutterPlugin p : plugins.values()) p.onDetachedFromEngine(binding);
        plugins.clear();
    }
}
