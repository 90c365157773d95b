// Stand-in for the Baidu face SDK (com.baidu.idl.face, a vendor download; its native library
// cannot load here): initialize() answers success and keeps the config.
package com.baidu.idl.face.platform;

import android.content.Context;
import com.baidu.idl.face.platform.listener.IInitCallback;

public class FaceSDKManager {
    private static final FaceSDKManager INSTANCE = new FaceSDKManager();
    private FaceConfig faceConfig = new FaceConfig();
    private boolean initialized;

    public static FaceSDKManager getInstance() {
        return INSTANCE;
    }

    public FaceConfig getFaceConfig() {
        return faceConfig;
    }

    public void setFaceConfig(FaceConfig config) {
        faceConfig = config;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void initialize(Context context, String licenseId, String licenseFileName, IInitCallback callback) {
        initialized = true;
        if (callback != null) callback.initSuccess();
    }
}
