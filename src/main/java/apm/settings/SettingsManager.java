/*
 * Keeps the current remote settings, sourced in order from the on-disk cache, a signed HTTPS
 * request made on a background thread, and a built-in default that enables crash reporting. The
 * constructor loads the cache, builds the default, registers for background/foreground changes and
 * starts the first refresh. Results go to two places: settingsRef for synchronous reads, and the
 * single task source whose task getSettingsAsync hands out. A later network result replaces
 * settingsRef and is cached to disk. The default is applied only while nothing has been set, and
 * returning to the foreground after at least 30 minutes in the background triggers another
 * refresh.
 */
package apm.settings;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import androidx.annotation.NonNull;

import com.google.android.gms.common.api.internal.BackgroundDetector;
import com.google.android.gms.tasks.Task;

import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;

import app.apm.upload.NetworkMonitor;
import app.apm.upload.SettingsCache;

import support.ExpressRouteItem;

import utils.HashUtils;
import utils.IoUtils;

/**
 * 用于配置信息管理.
 */
public class SettingsManager implements SettingsProvider,
		BackgroundDetector.BackgroundStateChangeListener {
	public final SettingsCache settingsStore;
	public final RemoteSettings defaultSettings;

	/**
	 * Null until the cache, a fetch or the default supplies settings, so getSettingsSync can
	 * return null early on.
	 */
	public final AtomicReference<RemoteSettings> settingsRef = new AtomicReference<>();
	/**
	 * Created once here and never replaced in the shown code; initSettings, refreshSettings and
	 * useDefaultSettings all try to complete its task.
	 */
	public final AtomicReference<ExpressRouteItem<RemoteSettings>> settingsTaskSource = new AtomicReference<>(new ExpressRouteItem<>());

	public final String appId;
	public final String appSecret;

	public NetworkMonitor connectivity;
	/**
	 * Zero means the app has not gone to the background since construction; it is set from
	 * elapsedRealtime on each background event.
	 */
	public long lastBackgroundTime = 0;

	public SettingsManager(@NonNull Context context, @NonNull String appId,
			@NonNull String appSecret, @NonNull NetworkMonitor connectivity) {
		this.appId = appId;
		this.appSecret = appSecret;
		this.connectivity = connectivity;

		this.settingsStore = new SettingsCache(context);


		// Runs before defaultSettings is assigned; it only reads the cache, so it does not need
		// the default.
		initSettings();

		List<RemoteSettings.EventRule> eventRules = new ArrayList<RemoteSettings.EventRule>();
		eventRules.add(new RemoteSettings.EventRule(true, "crash"));
		this.defaultSettings = new RemoteSettings(eventRules);
	
		// Registration comes before the first refresh, so a later return from a long background
		// stay triggers another request.
		BackgroundDetector.getInstance().addListener(this);
		refreshSettings();
		
	}

	public final String buildSettingsUrl(String appId, String appSecret) {
		String baseUrl;
		if (null != connectivity && !connectivity.isOnline()) {
			baseUrl = "https://pre-setting-emas.aliyuncs.com/api/v1/sample";
		} else {
			baseUrl = "https://setting-emas.aliyuncs.com/api/v1/sample";
		}
		
		// The signature is computed over exactly this query string with the secret, for example
		// "appId=<id>@android&timestamp=<millis>", so any change to the parameters must also be
		// signed.
		String param = "appId=" + appId + "@android&timestamp=" + System.currentTimeMillis();
		return baseUrl + "?" + param + "&sign=" + HashUtils.getHmac(param, appSecret);
	}

    public final JSONObject requestSettings() throws IOException, JSONException {
        InputStream is = null;
        HttpURLConnection connection = null;

        try {
            URL url = new URL(buildSettingsUrl(appId, appSecret));
            connection = (HttpURLConnection) url.openConnection();
            // Both the connect and read timeouts are 10 seconds, so a stalled request ends the
            // background thread with an IOException instead of hanging it.
            connection.setReadTimeout(10000);
            connection.setConnectTimeout(10000);
            connection.connect();
            if (connection.getResponseCode() == 200) {
                is = connection.getInputStream();
            } else {
                is = connection.getErrorStream();
                // On a non-200 status, the error body is read only for the log, and the method
                // returns null, which leads the caller to the default settings.
                String msg = IoUtils.streamToString(is);
                Log.e("Apm", "settings request code: " + connection.getResponseCode() + ", msg: " + msg);

                return null;
            }

            String body = IoUtils.streamToString(is);
            JSONObject jsonObject = new JSONObject(body);
            // A response without a "success" boolean throws JSONException; success false falls
            // through to return null.
            if (jsonObject.getBoolean("success")) {
                return jsonObject.getJSONObject("data");
            }
        } finally {
            // The finally block runs on every path, including the early returns, so the connection
            // is always released and the stream closed.
            if (connection != null) {
                connection.disconnect();
            }

            IoUtils.closeSafely(is);
        }

        return null;
    }

	public final RemoteSettings loadCachedSettings() {
		RemoteSettings settings = null;
		JSONObject jsonObject = settingsStore.loadSettings();
		if (null != jsonObject) {
			// A corrupt cache entry is ignored and treated the same as having no cache.
			try {
				settings = SettingsParser.parseSettings(jsonObject);
			} catch (Exception ex) {

			}
		}

		return settings;
	}

	public final void initSettings() {
		RemoteSettings cachedSettings = loadCachedSettings();
		if (null != cachedSettings) {
			// Cached settings are published at once, so readers have a value before the network
			// request finishes.
			settingsRef.set(cachedSettings);
			settingsTaskSource.get().trySetResult(cachedSettings);
		}
	}

	/** Fetches configuration data asynchronously. */
	@NonNull
	@Override
	public Task<RemoteSettings> getSettingsAsync() {
		// Callers get the task of the source held in settingsTaskSource, which completes with
		// whichever settings first reach trySetResult.
		return settingsTaskSource.get().getTask();
	}

	/** Fetches configuration data synchronously. */
	@NonNull
	@Override
	public RemoteSettings getSettingsSync() {
		return settingsRef.get();
	}

	/*
     * 在后台线程请求配置，成功则缓存，失败则使用默认配置。
     * */
    public final void refreshSettings() {
		// The request runs on a new thread each time it is called; there is no guard against
		// overlapping refreshes.
		Thread t = new Thread(new Runnable() {
			@Override
			public void run() {
				try {
					JSONObject object = requestSettings();
					RemoteSettings settings = SettingsParser.parseSettings(object);
					// The parsed result is null only when requestSettings returned null, since any
					// JSON object yields a RemoteSettings, even one with no rules.
					if (settings != null) {
						settingsRef.set(settings);
						settingsTaskSource.get().trySetResult(settings);
						// The raw "data" object is saved, so loadCachedSettings can parse it again
						// on the next start.
						settingsStore.save(object);
					} else {
						useDefaultSettings();
					}
				} catch (JSONException |IOException ex) {
					Log.w("Apm", "setting exception.", ex);
					// Network and parse failures fall back in the same way as a null response.
					useDefaultSettings();
				}
			}
		});
		t.start();
	}

	public final void useDefaultSettings() {
		// The default is applied only when nothing has been published yet, so a failed refresh
		// never replaces cached or earlier fetched settings.
		if (settingsRef.get() == null) {
			settingsRef.set(defaultSettings);
			settingsTaskSource.get().trySetResult(defaultSettings);
		}
	}

	@Override
	public void onBackgroundStateChanged(boolean background) {
		if (background) {
			lastBackgroundTime = SystemClock.elapsedRealtime();
		} else {
			if (lastBackgroundTime != 0) {
				long backgroundTime = SystemClock.elapsedRealtime() - lastBackgroundTime;
				// The threshold is 30 × 60 × 1000 = 1,800,000 ms, or 30 minutes; a shorter stay in
				// the background does not refresh.
				if (backgroundTime >= 30 * 60 * 1000) {
					refreshSettings();
				}
			}
		}
	}
}
