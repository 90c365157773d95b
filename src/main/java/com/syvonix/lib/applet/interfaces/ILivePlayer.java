package com.syvonix.lib.applet.interfaces;

import android.content.Context;
import android.view.View;

import com.syvonix.lib.applet.model.LivePlayerParams;
import com.syvonix.lib.applet.model.ShowNativeViewParams;

import java.util.Map;

/**
 * A live player the host app registers by class name for the "live-player" component: it creates
 * the player view and the handler of the page's player tasks, and keeps the player's state.
 */
public interface ILivePlayer extends ILiveView {

    View onCreateLivePlayer(Context context, LivePlayerParams params, ShowNativeViewParams showNativeViewParams,
                            Callback callback);

    EventHandler onCreateEventHandler(Context context, String nativeViewId, View view);

    void onUpdateLivePlayer(Context context, LivePlayerParams params, ShowNativeViewParams showNativeViewParams,
                            View view);

    void onDestroyLivePlayer(Context context, String nativeViewId, View view);

    void onPageResume(boolean isJumpOrNavigate);

    void onPagePause(boolean isNavigateOrOpenNative);

    LivePlayerParams getLivePlayerParams();

    /** The player's events. */
    interface Callback extends ILiveView.Callback {
        void onFullScreenChange(Map<String, Object> params);

        void onObjectFit(Map<String, Object> params);

        void onEnterPictureInPicture();

        void onLeavePictureInPicture();
    }

    /** The page's player tasks, each answered through the callback. */
    interface EventHandler {
        void livePlayerPlay(Map<String, Object> data, INativeView.ICallback callback);

        void liveplayerStop(Map<String, Object> data, INativeView.ICallback callback);

        void liveplayerPause(Map<String, Object> data, INativeView.ICallback callback);

        void liveplayerResume(Map<String, Object> data, INativeView.ICallback callback);

        void livePlayerMute(Map<String, Object> data, INativeView.ICallback callback);

        void liveplayerSnapshot(Map<String, Object> data, INativeView.ICallback callback);

        void liveplayerRequestFullScreen(Map<String, Object> data, INativeView.ICallback callback);

        void livePlayerExitFullScreen(Map<String, Object> data, INativeView.ICallback callback);

        void livePlayerExitPictureInPicture(Map<String, Object> data, INativeView.ICallback callback);
    }
}
