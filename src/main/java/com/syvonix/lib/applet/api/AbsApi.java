package com.syvonix.lib.applet.api;

import android.content.Intent;

import com.syvonix.lib.applet.interfaces.IApi;
import com.syvonix.lib.applet.interfaces.ICallback;

import org.json.JSONObject;

/**
 * The base of the applet APIs: each names the events it handles in {@link #apis()} and answers
 * them in {@link #invoke}; lifecycle calls do nothing unless an API needs them.
 */
public abstract class AbsApi implements IApi {

    @Override
    public abstract String[] apis();

    @Override
    public String[] getHandlerNames() {
        return apis();
    }

    @Override
    public void invoke(String event, JSONObject param, ICallback callback) {
    }

    @Override
    public void invokeAsync(String event, JSONObject params, ICallback callback) {
        if (event != null && callback != null) invoke(event, params != null ? params : new JSONObject(), callback);
    }

    @Override
    public void onCreate() {
    }

    @Override
    public void onStart() {
    }

    @Override
    public void onResume() {
    }

    @Override
    public void onPause() {
    }

    @Override
    public void onStop() {
    }

    @Override
    public void onDestroy() {
    }

    @Override
    public void onNewIntent(Intent intent) {
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data, ICallback callback) {
    }
}
