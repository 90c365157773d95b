package com.syvonix.lib.applet.interfaces;

import android.content.Intent;

import com.syvonix.lib.applet.model.Event;

import org.json.JSONObject;

/**
 * How an API answers the applet that called it: success, failure or cancel, each with an
 * optional result, or by starting an activity on the applet's behalf.
 */
public interface ICallback {

    void onSuccess(JSONObject data);

    void onFail(JSONObject data);

    void onFail();

    void onCancel(JSONObject data);

    void onCancel();

    void startActivity(Intent intent);

    void startActivityForResult(Intent intent, int requestCode);

    /** The call this callback answers; null when it answers no applet call. */
    default Event getEvent() {
        return null;
    }
}
