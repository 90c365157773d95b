package com.syvonix.lib.applet.interfaces;

import android.content.Context;
import android.view.View;

import com.syvonix.lib.applet.model.LivePusherParams;
import com.syvonix.lib.applet.model.ShowNativeViewParams;

import java.util.Map;

/**
 * A live pusher the host app registers by class name for the "live-pusher" component: it creates
 * the pusher view and the handler of the page's pusher tasks, and keeps the pusher's state.
 */
public interface ILivePusher extends ILiveView {

    View onCreateLivePusher(Context context, LivePusherParams params, ShowNativeViewParams showNativeViewParams,
                            Callback callback);

    EventHandler onCreateEventHandler(Context context, String nativeViewId, View view);

    void onUpdateLivePusher(Context context, LivePusherParams params, ShowNativeViewParams showNativeViewParams,
                            View view);

    void onDestroyLivePusher(Context context, String nativeViewId, View view);

    void onPageResume(boolean isPush);

    void onPagePause(boolean isPlaySwitch);

    LivePusherParams getLivePusherParams();

    /** The pusher's events. */
    interface Callback extends ILiveView.Callback {
        void onError(Map<String, Object> params);

        void onBgmStart();

        void onBgmProgress(Map<String, Object> params);

        void onBgmComplete();
    }

    /** The page's pusher tasks, each answered through the callback. */
    interface EventHandler {
        void livePusherStart(Map<String, Object> data, INativeView.ICallback callback);

        void livePusherStop(Map<String, Object> data, INativeView.ICallback callback);

        void livePusherPause(Map<String, Object> data, INativeView.ICallback callback);

        void livePusherResume(Map<String, Object> data, INativeView.ICallback callback);

        void livePusherStartPreview(Map<String, Object> data, INativeView.ICallback callback);

        void livePusherStopPreview(Map<String, Object> data, INativeView.ICallback callback);

        void livePusherSwitchCamera(Map<String, Object> data, INativeView.ICallback callback);

        void livePusherToggleTorch(Map<String, Object> data, INativeView.ICallback callback);

        void livePusherSnapshot(Map<String, Object> data, INativeView.ICallback callback);

        void livePusherPlayBGM(Map<String, Object> data, INativeView.ICallback callback);

        void livePusherStopBGM(Map<String, Object> data, INativeView.ICallback callback);

        void livePusherPauseBGM(Map<String, Object> data, INativeView.ICallback callback);

        void livePusherResumeBGM(Map<String, Object> data, INativeView.ICallback callback);

        void livePusherSetBGMVolume(Map<String, Object> data, INativeView.ICallback callback);

        void livePusherSetMICVolume(Map<String, Object> data, INativeView.ICallback callback);
    }
}
