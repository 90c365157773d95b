package com.syvonix.lib.applet.media.video.context;

/**
 * A video player as its page events see it: its id, position, size and length (ms), and the
 * listeners of its state, time, buffer, seek, info and error events.
 */
public interface VideoPlayer {

    String getPlayerId();

    int getCurrentPosition();

    int getVideoWidth();

    int getVideoHeight();

    int getDuration();

    interface StateListener {
        void onStateChanged(VideoPlayer player, int state);
    }

    interface TimeUpdateListener {
        void onTimeUpdate(VideoPlayer player, int current, int duration);
    }

    interface BufferListener {
        void onBufferUpdate(VideoPlayer player, int progress);
    }

    interface SeekListener {
        void onSeeked(VideoPlayer player);
    }

    interface InfoListener {
        void onPlayerInfo(VideoPlayer player, int what, int extra);
    }

    interface ErrorListener {
        void onError(VideoPlayer player, int what, int extra, String errMsg);
    }
}
