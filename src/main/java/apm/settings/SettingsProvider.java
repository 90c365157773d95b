package apm.settings;

import com.google.android.gms.tasks.Task;

/**
 * Defines a source of configuration data.
 *
 * see SettingsManager
 */
public interface SettingsProvider {

    /** Fetches configuration data asynchronously. */
    Task<RemoteSettings> getSettingsAsync();
	
	/** Fetches configuration data synchronously. */
	RemoteSettings getSettingsSync();
}
