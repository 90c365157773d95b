package com.syvonix.lib.applet.interfaces;

import android.content.Context;
import android.view.View;

import com.syvonix.lib.applet.model.InvokeNativeViewTaskParams;
import com.syvonix.lib.applet.model.ShowNativeViewParams;

import java.util.Map;

/**
 * A native view that a page shows by name ("camera", "live-player", "live-pusher"): it is created,
 * updated, destroyed and given tasks; its events go back to the page through an event channel.
 */
public interface INativeView {

    View onCreateView(Context context, ShowNativeViewParams params, EventChannel eventChannel);

    void onUpdateView(Context context, ShowNativeViewParams params, View view);

    void onDestroyView(Context context, String nativeViewId, View view);

    void onInvokeNativeViewTask(Context context, InvokeNativeViewTaskParams invokeNativeViewTaskParams,
                                View nativeView, ICallback callback);

    /** Sends a native view's event, with its detail, to the page that shows it. */
    interface EventChannel {
        void send(String eventName, Map<String, Object> detail);
    }

    /** The answer of one native view task. */
    interface ICallback {
        void onSuccess(Map<String, Object> data);

        void onFail(Map<String, Object> data);
    }
}
