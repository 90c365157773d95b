package com.syvonix.lib.applet.interfaces;

import com.syvonix.lib.applet.model.ShowNativeViewParams;

import java.util.Map;

/** What a live player (ILivePlayer) and a live pusher (ILivePusher) both keep and report. */
public interface ILiveView {

    ShowNativeViewParams getShowNativeViewParams();

    /** The current state code. */
    int getState();

    boolean getBooleanValue(String key);

    void setBooleanValue(String key, boolean value);

    /** The events both report. */
    interface Callback {
        void onStateChange(Map<String, Object> params);

        void onNetStatus(Map<String, Object> params);

        void onAudioVolumeNotify(Map<String, Object> params);
    }
}
