/*
 * Caches the settings JSON in a fixed file in the app's private files directory and reads it back.
 * `save` overwrites the whole file with the object's text and ignores null, and any write failure
 * is only logged. `loadSettings` returns null when the file is missing, empty or cannot be parsed,
 * so callers must handle a null result.
 */
package app.apm.upload;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileWriter;
import java.io.Writer;

import org.json.JSONObject;

import utils.IoUtils;

/**
 * APM Settings Cache
 */
public class SettingsCache {

    public final File settingsFile;

    public SettingsCache(Context context) {
        this.settingsFile = new File(context.getFilesDir(), "com.emas.apm.settings.json");
    }

    public void save(JSONObject settings) {
        if (settings == null) {
            return;
        }

        Writer writer = null;
        try {
            writer = new FileWriter(getSettingsFile());
            writer.write(settings.toString());
            writer.flush();
        } catch (Exception e) {
            Log.w("Apm", "Failed to cache settings", e);
        } finally {
            IoUtils.closeSafely(writer);
        }
    }

    public JSONObject loadSettings() {
        FileInputStream settingsInputStream = null;
        JSONObject jsonObject = null;
        try {
            File settingsFile = getSettingsFile();
            if (!settingsFile.exists()) {
                Log.v("Apm", "Settings file does not exist.");
            } else {
                settingsInputStream = new FileInputStream(settingsFile);
                String encodedStr = IoUtils.streamToString(settingsInputStream);
                if (!TextUtils.isEmpty(encodedStr)) {
                    jsonObject = new JSONObject(encodedStr);
                }
            }

        } catch (Exception e) {
            Log.w("Apm", "Failed to fetch cached settings", e);
        } finally {
            IoUtils.closeSafely(settingsInputStream);
        }
        return jsonObject;
    }

    public final File getSettingsFile() {
        return settingsFile;
    }
}
