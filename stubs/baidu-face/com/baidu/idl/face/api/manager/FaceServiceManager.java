// Stand-in for the Baidu face SDK's FaceServiceManager (vendor download only, not served). Face
// liveness needs the vendor's camera flow and licence on a device, which this host has not: init
// reports the SDK ready, and every verification is refused with code -1, as a device without
// the face service would answer.
package com.baidu.idl.face.api.manager;

import android.content.Context;
import java.util.HashMap;
import java.util.Map;

public class FaceServiceManager {
    private static final FaceServiceManager INSTANCE = new FaceServiceManager();

    public interface InitListener {
        void onCallback(int resultCode, String resultMsg);
    }

    public interface VerifyListener {
        void onCallback(int resultCode, Map<String, Object> resultMap);
    }

    public static FaceServiceManager getInstance() {
        return INSTANCE;
    }

    public static void release() {
    }

    public void init(Context context, String licenseId, String licenseFile, String keyFile, InitListener listener) {
        listener.onCallback(0, "init success");
    }

    public void startFaceVerify(Context context, Map<String, ?> params, VerifyListener listener) {
        Map<String, Object> result = new HashMap<>();
        result.put("resultMsg", "face liveness is not available on this device");
        listener.onCallback(-1, result);
    }
}
