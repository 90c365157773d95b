package com.syvonix.lib.applet.api;

import android.content.Context;

import com.syvonix.lib.applet.interfaces.ICallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * An API that also answers some events at once ("...Sync"), returning the result as JSON text.
 */
public abstract class SyncApi extends BaseApi {

    public SyncApi(Context context) {
        super(context);
    }

    public String invoke(String event, JSONObject param) {
        return null;
    }

    /**
     * A call that names the applet making it: a sync API answers its calls in
     * invoke(event, param, callback), so there is nothing more to do here.
     */
    public void invoke(String appId, String event, JSONObject param, ICallback callback) {
    }

    public JSONObject getSuccessRes(String event) {
        return result(event + ":ok");
    }

    public String getFailureRes(String event, String message) {
        return result(event + ":fail " + (message != null ? message : "")).toString();
    }

    private static JSONObject result(String errMsg) {
        try {
            return new JSONObject().put("errMsg", errMsg);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }
}
