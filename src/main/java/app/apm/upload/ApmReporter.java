/*
 * Keeps a disk-backed list of launch timestamps and uploads it to a remote gateway as one
 * gzip-compressed, signed JSON event that also carries app, device, network and user details.
 * `init` runs once and collects product ids from the monitor's component classes, then asks for a
 * first upload. `onBackgroundStateChanged` asks for further uploads when the app goes to the
 * background, and when it comes back to the foreground after a long enough absence. Each request
 * waits for the settings provider's async result, and then `UploadTask` runs on a new thread. The
 * task holds `lock` while it loads the cached timestamps, sends them, and then deletes the cache
 * or writes it back.
 */
package app.apm.upload;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Process;
import android.os.SystemClock;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;

import com.google.android.gms.common.api.internal.BackgroundDetector;

import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.regex.Pattern;
import java.util.zip.GZIPOutputStream;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import apm.settings.RemoteSettings;
import apm.settings.SettingsProvider;
import utdid.UtdidProvider;
import utils.HashUtils;

/**
 * Collects launch timestamps and device information and reports them to the APM gateway.
 */
public class ApmReporter implements BackgroundDetector.BackgroundStateChangeListener {

    public ExpressRouteItem sessionManager;

    public Context context;

    public NetworkMonitor appConfig;

    public SettingsProvider settingsProvider;

    public static final Pattern nonAlnumPattern = Pattern.compile("[^\\p{Alnum}]");
    // gateway used while online
    public static final String HTTP_URL = "https://apm-gateway.aliyuncs.com/log/upload";
    // gateway used while not online
    public static final String HTTP_URL2 = "https://pre-apm-gateway.aliyuncs.com/log/upload";

    /**
     * Sent in the payload's user section, which is added only when this or `userNick` is
     * non-empty.
     */
    public String userId;
    public String userNick;

    /**
     * Filled by `init` with non-empty product ids; `scheduleUpload` does nothing while this list
     * is empty.
     */
    public List productIds;
    /**
     * A `SystemClock.elapsedRealtime` reading taken when the app goes to the background; 0 means
     * no background switch has been seen.
     */
    public long lastBackgroundTime = 0;
    /**
     * Held by `UploadTask` around its load, upload and persist steps, so that two upload threads
     * cannot interleave their reads and writes of the cache file.
     */
    public final Object lock = new Object();
    /**
     * Set once by `init`; background-state callbacks are ignored until it is set.
     */
    public final AtomicBoolean started = new AtomicBoolean(false);

    /**
     * The single instance is created eagerly when `InstanceHolder` is first loaded.
     */
    public static ApmReporter getInstance() {
        return InstanceHolder.get();
    }

    /**
     * This accessor and the three below let `UploadTask` reach the reporter's lock and its cache
     * and upload steps.
     */
    public static Object getLock(ApmReporter reporter) {
        return reporter.lock;
    }

    public static List collectTimestamps(ApmReporter reporter, Long timestamp) {
        return reporter.appendTimestamp(timestamp);
    }

    public static void recordTimestamp(ApmReporter reporter, long timestamp) {
        reporter.addTimestamp(timestamp);
    }

    public static boolean uploadEvents(ApmReporter reporter, List timestamps) {
        return reporter.sendRequest(timestamps);
    }

    public static void persistTimestampsFrom(ApmReporter reporter, List timestamps) {
        reporter.persistTimestamps(timestamps);
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setUserNick(String userNick) {
        this.userNick = userNick;
    }

    /**
     * Strips every non-alphanumeric character and lowercases the rest, e.g. "A-b_3" becomes "ab3";
     * it is used to drop the hyphens from the event UUID.
     */
    public final String sanitize(String str) {
        return nonAlnumPattern.matcher(str).replaceAll("").toLowerCase(Locale.US);
    }

    /**
     * Computes an HMAC with `secret` over the app key followed by the MD5 string of the exact
     * bytes that are sent, so the signature covers the compressed body.
     */
    public final String signPayload(String key, String secret, byte[] bytes) throws NoSuchAlgorithmException {
        return HashUtils.getHmac(key + HashUtils.getMD5String(bytes), secret);
    }

    /**
     * Returns the cached timestamps plus `timestamp` when it is positive, without writing anything
     * back; a null or non-positive value yields only the cached list.
     */
    public final List appendTimestamp(Long timestamp) {
        List<Long> list = loadTimestamps();
        if (timestamp != null && timestamp > 0) {
            list.add(timestamp);
        }
        return list;
    }

    public final void addTimestamp(long timeStamp) {
        List<Long> timestamps = loadTimestamps();
        // Worked case: with 600 entries cached, the oldest is removed and the new one appended, so
        // the file stays at 600.
        if (timestamps.size() >= 600) {
            // Keep at most 600 cached timestamps; drop the oldest one.
            timestamps.remove(0);
        }
        timestamps.add(timeStamp);
        persistTimestamps(timestamps);
    }

    /**
     * Builds the event JSON, with the timestamps and component ids nested under "payload", and
     * returns it gzip-compressed; returns null if JSON building, the package lookup or compression
     * fails.
     */
    public final byte[] buildPayload(List times) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("protocolVersion", "1.0");
            jsonObject.put("platform", "android");
            jsonObject.put("eventId", "pv");
            jsonObject.put("utdid", UtdidProvider.getUtdid(appConfig.getApplication().getApplicationContext()));
            jsonObject.put("sessionId", sessionManager.getSessionId());
            jsonObject.put("uuid", sanitize(UUID.randomUUID().toString()));

            JSONObject sdk = new JSONObject();
            sdk.put("name", "apm");
            sdk.put("version", "1.2.0");
            jsonObject.put("sdk", sdk);

            JSONObject app = new JSONObject();
            app.put("name", context.getPackageName());
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            String build = getVersionCode(packageInfo);
            app.put("version", packageInfo.versionName == null ? "0.0" : packageInfo.versionName);
            app.put("build", build);
            String channel = appConfig.getChannel();
            app.put("channel", channel);
            jsonObject.put("app", app);

            JSONObject device = new JSONObject();
            device.put("brand", Build.BRAND);
            device.put("model", Build.MODEL);
            device.put("os", "Android");
            device.put("version", Build.VERSION.RELEASE);
            device.put("language", getLanguage2());
            device.put("resolution", getResolution(appConfig.getApplication().getApplicationContext()));
            jsonObject.put("device", device);

            JSONObject network = new JSONObject();
            network.put("carrier", getCarrier(appConfig.getApplication().getApplicationContext()));
            network.put("access", getNetworkAccess(appConfig.getApplication().getApplicationContext()));
            jsonObject.put("network", network);

            if (!TextUtils.isEmpty(userId) || !TextUtils.isEmpty(userNick)) {
                JSONObject user = new JSONObject();
                user.put("id", userId);
                user.put("nick", userNick);
                jsonObject.put("user", user);
            }

            // The event time and the client time are the same single clock reading.
            long now = System.currentTimeMillis();
            jsonObject.put("eventTime", now);
            jsonObject.put("clientTime", now);
            jsonObject.put("sampleRate", 1);

            JSONObject payload = new JSONObject();
            JSONArray componentsJsonArray = new JSONArray();
            for (Object id : productIds) {
                componentsJsonArray.put(id);
            }
            payload.put("components", componentsJsonArray);
            JSONArray timestampsJsonArray = new JSONArray();
            for (Object obj : times) {
                timestampsJsonArray.put(obj);
            }
            payload.put("timestamps", timestampsJsonArray);

            // configs
            if (settingsProvider != null && settingsProvider.getSettingsSync() != null
                    && settingsProvider.getSettingsSync().eventRules != null
                    && !settingsProvider.getSettingsSync().eventRules.isEmpty()) {
                // Reached only when the settings available right now hold at least one event rule;
                // each eventId maps to its enabled flag, and a repeated eventId keeps the flag of
                // the last rule.
                JSONObject jsonObject1 = new JSONObject();
                for (RemoteSettings.EventRule rule : settingsProvider.getSettingsSync().eventRules) {
                    String key = rule.eventId;
                    boolean flag = rule.enabled;
                    jsonObject1.put(key, flag);
                }
                payload.put("configs", jsonObject1);
            }

            jsonObject.put("payload", payload);

            // `finish` writes the gzip trailer before the buffer is copied; without it the
            // returned bytes would be incomplete.
            try (ByteArrayOutputStream bos = new ByteArrayOutputStream(); GZIPOutputStream out = new GZIPOutputStream(bos)) {
                out.write(jsonObject.toString().getBytes());
                out.finish();
                return bos.toByteArray();
            } catch (IOException e) {
                return null;
            }
        } catch (JSONException | PackageManager.NameNotFoundException e) {
            return null;
        }
    }

    @SuppressLint("HardwareIds")
    public final String getLanguage2() {
        try {
            return Locale.getDefault().getLanguage();
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * Returns "Wi-Fi", the mobile network subtype number as a decimal string, or null when the
     * permission is missing, no network is active or connected, or the type is something else.
     */
    @SuppressLint("MissingPermission")
    public final String getNetworkAccess(Context context) {
        if (context.checkPermission("android.permission.ACCESS_NETWORK_STATE", Process.myPid(), Process.myUid()) != PackageManager.PERMISSION_GRANTED) {
            // Requires the ACCESS_NETWORK_STATE permission.
            return null;
        }
        ConnectivityManager connectMgr = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (connectMgr == null) {
            return null;
        }
        NetworkInfo networkInfo = connectMgr.getActiveNetworkInfo();
        if (networkInfo == null) {
            return null;
        }
        if (networkInfo.isConnected()) {
            if (networkInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                return "Wi-Fi";
            } else if (networkInfo.getType() == ConnectivityManager.TYPE_MOBILE) {
                return "" + networkInfo.getSubtype();
            }
        }
        return null;
    }

    public final String getCarrier(Context ctx) {
        try {
            TelephonyManager manager = (TelephonyManager) ctx.getSystemService(Context.TELEPHONY_SERVICE);
            // If the telephony service is unavailable, the resulting exception is caught and null
            // is returned.
            return manager.getNetworkOperatorName();
        } catch (Exception e) {
            return null;
        }
    }

    public final String getResolution(Context context) {
        String str = "";
        try {
            DisplayMetrics metrics = context.getResources().getDisplayMetrics();
            int width = metrics.widthPixels;
            int height = metrics.heightPixels;
            // XOR swap that puts the larger side first, e.g. width 2340 and height 1080 become
            // "2340*1080", the same as a portrait 1080 by 2340 screen.
            if (width > height) {
                width = width ^ height;
                height = height ^ width;
                width ^= height;
            }
            return height + "*" + width;
        } catch (Exception e) {
            return str;
        }

    }

    /**
     * A null timestamp uploads only the cached entries. Nothing happens when no product ids were
     * found or no settings provider is set. The upload starts only after the settings fetch
     * succeeds.
     */
    public final void scheduleUpload(Long timestamp) {
        if (productIds.isEmpty()) {
            return;
        }

        if (settingsProvider != null) {
            settingsProvider.getSettingsAsync().addOnSuccessListener(new SettingsSuccessListener(this, timestamp));
        }
    }

    /**
     * Going to the background uploads the cached entries only. Coming back counts as a new launch
     * only after at least 30 seconds away: backgrounded at 100000 ms and foregrounded at 125000 ms
     * is 25000 ms, so there is no upload.
     */
    @Override
    public void onBackgroundStateChanged(boolean isInBackground) {
        if (!started.get()) {
            return;
        }
        if (isInBackground) {
            lastBackgroundTime = SystemClock.elapsedRealtime();
            scheduleUpload(null);
        } else {
            if (lastBackgroundTime != 0 &&
                    SystemClock.elapsedRealtime() - lastBackgroundTime >= 30 * 1000) {
                scheduleUpload(new Date().getTime());
            }
        }
    }

    /**
     * Returns true only on HTTP 200. An empty or failed payload, any exception, or any other
     * status returns false, and the caller then keeps the timestamps cached.
     */
    public final boolean sendRequest(List timestamps) {
        byte[] payload = buildPayload(timestamps);
        if (payload == null || payload.length == 0) {
            return false;
        }
        String path = ApmReporter.HTTP_URL;
        // The second gateway is used only when a monitor exists and reports that it is not online.
        if (appConfig != null && !appConfig.isOnline()) {
            path = ApmReporter.HTTP_URL2;
        }
        URL url;
        HttpURLConnection connection = null;
        InputStream is = null;
        BufferedReader reader = null;
        try {
            url = new URL(path);
            connection = (HttpURLConnection) url.openConnection();
            // read timeout
            connection.setReadTimeout(10 * 1000);
            //connect timeout
            connection.setConnectTimeout(10 * 1000);
            connection.setRequestMethod("POST");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/octet-stream");

            //header
            connection.setRequestProperty("x-apm-app-key", appConfig.getAppKey());
            connection.setRequestProperty("x-apm-signature-algorithm", "EMAS-HMAC-V1");
            connection.setRequestProperty("x-apm-signature", signPayload(appConfig.getAppKey(), appConfig.getAppSecret(), payload));
            connection.setRequestProperty("x-apm-compression", "gzip");

            OutputStream os = connection.getOutputStream();
            os.write(payload);
            os.flush();

            // request
            int responseCode = connection.getResponseCode();
            if (responseCode == HttpURLConnection.HTTP_OK) {
                return true;
            }
            // For a non-200 response, the error body is read line by line (newlines dropped) only
            // so it can be logged.
            String msg = "";
            is = connection.getErrorStream();
            if (is != null) {
                String charset = "UTF-8";
                reader = new BufferedReader(new InputStreamReader(is, charset));
                String line;
                StringBuilder builder = new StringBuilder();
                while (((line = reader.readLine()) != null)) {
                    builder.append(line);
                }
                msg = builder.toString();
            }
            Log.e("Apm", "request code: " + responseCode + ", msg: " + msg);
        } catch (Exception ignored) {
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
            if (is != null) {
                try {
                    is.close();
                } catch (IOException ignored) {
                }
            }
            if (reader != null) {
                try {
                    reader.close();
                } catch (IOException ignored) {
                }
            }
        }
        return false;
    }

    @SuppressLint("ObsoleteSdkInt")
    public static String getVersionCode(PackageInfo info) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            return Long.toString(info.getLongVersionCode());
        } else {
            return Integer.toString(info.versionCode);
        }
    }

    @SuppressWarnings("unchecked")
    public final List<Long> loadTimestamps() {
        List<Long> timestamps = new ArrayList<>();
        ObjectInputStream oos = null;
        FileInputStream fis = null;
        try {
            fis = context.openFileInput("emas-apm.adt");
            int length = fis.available();
            // Files over 40960 bytes are not deserialized at all and are treated as empty.
            if (length != 0 && length <= 40 * 1024) {
                oos = new ObjectInputStream(fis);
                Long[] array = (Long[]) oos.readObject();
                if (array != null && array.length > 0) {
                    timestamps.addAll(Arrays.asList(array));
                }
            }
        } catch (Throwable ignored) {
        } finally {
            if (oos != null) {
                try {
                    oos.close();
                } catch (Exception ignored) {
                }
            }
            if (fis != null) {
                try {
                    fis.close();
                } catch (Exception ignored) {
                }
            }
        }
        return timestamps;
    }

    /**
     * An empty or null list deletes the cache file instead of writing an empty array; `UploadTask`
     * uses this to clear the cache after a successful upload.
     */
    public final void persistTimestamps(List timestamps) {
        ObjectOutputStream oos = null;
        try {
            if (timestamps == null || timestamps.isEmpty()) {
                File file = new File(context.getFilesDir().getPath() + "/emas-apm.adt");
                if (file.exists()) {
                    file.delete();
                }
            } else {
                FileOutputStream fos = context.openFileOutput("emas-apm.adt", Context.MODE_PRIVATE);
                oos = new ObjectOutputStream(fos);
                Long[] array = new Long[timestamps.size()];
                timestamps.toArray(array);
                oos.writeObject(array);
                oos.flush();
            }
        } catch (Throwable ignored) {
        } finally {
            if (oos != null) {
                try {
                    oos.close();
                } catch (Exception ignored) {
                }
            }
        }
    }

    /**
     * Only the first call has any effect; later calls return at once because of the
     * compare-and-set. Each component class is created through its no-argument constructor, and a
     * class that fails to load or cast is logged and skipped. The call ends by requesting a first
     * upload with the current time.
     */
    public void init(NetworkMonitor monitor, ExpressRouteItem sessionManager) {
        // start
        if (!started.compareAndSet(false, true)) {
            return;
        }
        this.context = monitor.getApplication().getApplicationContext();
        this.appConfig = monitor;
        this.userId = monitor.getUserId();
        this.userNick = monitor.getUserNick();
        this.sessionManager = sessionManager;
        this.productIds = new ArrayList();

        List<Class<?>> components = monitor.getComponents();
        if (!components.isEmpty()) {
            for (Class<?> clazz : components) {
                try {
                    ExpressRouteStatusVO product = (ExpressRouteStatusVO) clazz.getDeclaredConstructor().newInstance();
                    String id = product.getProductId();
                    if (!TextUtils.isEmpty(id)) {
                        productIds.add(id);
                    }
                } catch (Throwable e) {
                    Log.e("Apm", "fail to get product id", e);
                }
            }
        }

        // first report
        scheduleUpload(new Date().getTime());
    }

    public void setSettingsProvider(SettingsProvider settingsProvider) {
        this.settingsProvider = settingsProvider;
    }

    /**
     * Holds the eagerly created reporter returned by `getInstance`.
     */
    public static abstract class InstanceHolder {
        public static ApmReporter instance = new ApmReporter();

        public static ApmReporter get() {
            return instance;
        }
    }
}
