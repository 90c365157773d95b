package com.syvonix.lib.applet.interfaces;

import android.content.Context;
import android.view.View;

import com.syvonix.lib.applet.model.CameraParams;
import com.syvonix.lib.applet.model.ShowNativeViewParams;

import java.util.Map;

/**
 * A camera component the host app registers by class name for the "camera" native view: it
 * creates the camera view and the handler of the page's camera tasks.
 */
public interface ICamera {

    View onCreateCamera(Context context, CameraParams params, ShowNativeViewParams showNativeViewParams,
                        Callback callback);

    EventHandler onCreateEventHandler(Context context, String nativeViewId, View view);

    void onUpdateCamera(Context context, CameraParams params, ShowNativeViewParams showNativeViewParams,
                        View view);

    void onDestroyCamera(Context context, String nativeViewId, View view);

    /** The camera's events. */
    interface Callback {
        void onInitDone(Map<String, Object> params);

        void onScanCode(Map<String, Object> params);

        void onStop();

        void onError();
    }

    /** The page's camera tasks, each answered through the callback. */
    interface EventHandler {
        void setCameraZoom(Map<String, Object> data, INativeView.ICallback callback);

        void takeCameraPhoto(Map<String, Object> data, INativeView.ICallback callback);

        void startCameraRecord(Map<String, Object> data, INativeView.ICallback callback);

        void stopCameraRecord(Map<String, Object> data, INativeView.ICallback callback);

        void cameraFrameListenerStart(Map<String, Object> data, INativeView.ICallback callback);

        void cameraFrameListenerStop(Map<String, Object> data, INativeView.ICallback callback);
    }
}
