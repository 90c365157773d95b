// Stand-in for the Baidu face SDK (com.baidu.idl.face, a vendor download; its native library
// cannot load here): the face-verify service. init() answers success (code 0);
// startFaceVerify() stands for a liveness capture: it answers code 0 with a resultJson whose
// error_code is 0 when a verify_token was given, 216100 (invalid parameter) when none was.
package com.baidu.idl.face.api.manager;

import android.content.Context;
import java.util.HashMap;
import java.util.Map;
import org.json.JSONObject;

public class FaceServiceManager {
    private static FaceServiceManager instance;
    private boolean initialized;

    public interface InitListener {
        void onInitResult(int resultCode, String resultMsg);
    }

    public interface FaceServiceCallBack {
        void onCallback(int resultCode, Map<String, Object> resultMap);
    }

    public static synchronized FaceServiceManager getInstance() {
        if (instance == null) instance = new FaceServiceManager();
        return instance;
    }

    public static synchronized void release() {
        instance = null;
    }

    public void init(Context context, String licenseId, String licenseFileName, String keyName, InitListener listener) {
        initialized = true;
        if (listener != null) listener.onInitResult(0, "success");
    }

    public void startFaceVerify(Context context, Map<String, Object> params, FaceServiceCallBack callBack) {
        if (callBack == null) return;
        Map<String, Object> result = new HashMap<>();
        if (!initialized) {
            callBack.onCallback(-1, result);
            return;
        }
        Object token = params == null ? null : params.get("verify_token");
        JSONObject json = new JSONObject();
        try {
            boolean ok = token != null && !String.valueOf(token).isEmpty();
            json.put("error_code", ok ? 0 : 216100);
            json.put("error_msg", ok ? "SUCCESS" : "invalid param: verify_token");
            if (ok) json.put("verify_token", token);
        } catch (Exception ignored) {
        }
        result.put("resultJson", json.toString());
        callBack.onCallback(0, result);
    }
}
