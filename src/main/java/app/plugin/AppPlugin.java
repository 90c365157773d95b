package app.plugin;

/**
 * Contract for plugins: each exposes a name and is started from a PluginParam.
 */
public interface AppPlugin {
    // Get plugin name
    String getName();

    // Plugin initialization
    void start(PluginParam param);
}
