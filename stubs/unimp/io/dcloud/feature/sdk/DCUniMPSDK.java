// Stand-in for the uni-app UniMP SDK (io.dcloud, a vendor SDK not served): the host that runs
// uni-app mini-programs. There is no mini-program runtime here; initialize() marks it ready and answers the
// callback; releaseWgtToRunPath() unpacks the wgt (a zip) into the app's run dir; openUniMP()
// records each app id and configuration it was asked to open (in opened) and returns a handle.
package io.dcloud.feature.sdk;

import android.content.Context;
import io.dcloud.feature.sdk.Interface.IOnUniMPEventCallBack;
import io.dcloud.feature.sdk.Interface.IUniMP;
import io.dcloud.feature.unimp.config.UniMPOpenConfiguration;
import io.dcloud.feature.unimp.config.UniMPReleaseConfiguration;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class DCUniMPSDK {
    private static final DCUniMPSDK INSTANCE = new DCUniMPSDK();

    /** Each open request: app id and its configuration (null when none was given). */
    public final List<Map.Entry<String, UniMPOpenConfiguration>> opened = Collections.synchronizedList(new ArrayList<>());

    private boolean initialized;
    private Context context;
    private DCSDKInitConfig config;
    private IOnUniMPEventCallBack eventCallBack;

    public interface IDCUNIMPPreInitCallback {
        void onInitFinished(boolean success);
    }

    public interface ICallBack {
        Object onCallBack(int code, Object data);
    }

    public static DCUniMPSDK getInstance() {
        return INSTANCE;
    }

    public boolean isInitialize() {
        return initialized;
    }

    public void initialize(Context context, DCSDKInitConfig config, IDCUNIMPPreInitCallback callback) {
        this.context = context.getApplicationContext();
        this.config = config;
        initialized = true;
        if (callback != null) callback.onInitFinished(true);
    }

    public void setOnUniMPEventCallBack(IOnUniMPEventCallBack callBack) {
        eventCallBack = callBack;
    }

    public IOnUniMPEventCallBack getOnUniMPEventCallBack() {
        return eventCallBack;
    }

    public String getAppBasePath(Context context) {
        return new File(context.getFilesDir(), "apps").getAbsolutePath();
    }

    public boolean isExistsApp(String appId) {
        return context != null && new File(getAppBasePath(context), appId).isDirectory();
    }

    /** Unpacks the wgt into getAppBasePath()/appId; answers 1 when done, -1 otherwise. */
    public void releaseWgtToRunPath(String appId, UniMPReleaseConfiguration config, ICallBack callBack) {
        int code = 1;
        String message = null;
        try {
            if (context == null) throw new IllegalStateException("not initialized");
            File dest = new File(getAppBasePath(context), appId);
            try (ZipFile zip = new ZipFile(config.wgtPath)) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    File out = new File(dest, e.getName());
                    if (!out.getCanonicalPath().startsWith(dest.getCanonicalPath())) continue;
                    if (e.isDirectory()) { out.mkdirs(); continue; }
                    out.getParentFile().mkdirs();
                    try (InputStream in = zip.getInputStream(e); FileOutputStream os = new FileOutputStream(out)) {
                        in.transferTo(os);
                    }
                }
            }
        } catch (Exception e) {
            code = -1;
            message = String.valueOf(e.getMessage());
        }
        if (callBack != null) callBack.onCallBack(code, message);
    }

    public IUniMP openUniMP(Context context, String appId) throws Exception {
        return openUniMP(context, appId, null);
    }

    public IUniMP openUniMP(Context context, String appId, UniMPOpenConfiguration configuration) throws Exception {
        if (!initialized) throw new IllegalStateException("DCUniMPSDK not initialized");
        opened.add(new java.util.AbstractMap.SimpleImmutableEntry<>(appId, configuration));
        return new IUniMP() {
            private boolean running = true;

            @Override public String getAppid() { return appId; }
            @Override public boolean isRuning() { return running; }
            @Override public boolean closeUniMP() { running = false; return true; }
        };
    }
}
