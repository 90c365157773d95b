package com.syvonix.lib.applet.interfaces;

import android.content.Intent;

import org.json.JSONObject;

/**
 * An API that applets call by name: the names it handles, the call itself, and the host
 * activity's lifecycle passed on to it.
 */
public interface IApi {

    /** The event names this API handles. */
    String[] apis();

    String[] getHandlerNames();

    void invoke(String event, JSONObject param, ICallback callback);

    void invokeAsync(String event, JSONObject params, ICallback callback);

    void onCreate();

    void onStart();

    void onResume();

    void onPause();

    void onStop();

    void onDestroy();

    void onNewIntent(Intent intent);

    void onActivityResult(int requestCode, int resultCode, Intent data, ICallback callback);
}
