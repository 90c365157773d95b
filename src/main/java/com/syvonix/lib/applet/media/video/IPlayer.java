package com.syvonix.lib.applet.media.video;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.view.Surface;

/**
 * One video player of the player service, keyed by page and player id. The service runs in the
 * app's process, so a player is handed over as its local binder ({@link Base}).
 */
public interface IPlayer extends IInterface {

    void setup(PlayerEnv env);

    void setDataSource(String path);

    void setSurface(Surface surface);

    void prepare();

    void prepareAsync();

    void prepareAsyncWithCallback(PrepareCallback callback);

    void start();

    void pause();

    void stop();

    void reset();

    void release();

    void seekTo(int msec);

    int getCurrentPosition();

    int getDuration();

    int getVideoWidth();

    int getVideoHeight();

    int getState();

    int getPageId();

    String getPlayerId();

    String getTag();

    boolean isPlaying();

    boolean isPaused();

    boolean isLooping();

    void setLooping(boolean looping);

    boolean isMuted();

    void setMuted(boolean muted);

    void setVolume(float leftVolume, float rightVolume);

    float getPlaybackSpeed();

    void setPlaybackSpeed(float speed);

    void setPlaybackInfo(String title, String cover, int duration);

    void onVideoViewPause();

    void onVideoViewResume();

    boolean isInBackgroundPlayback();

    void startBackgroundPlayback();

    void stopBackgroundPlayback(Surface surface);

    void setOnStateChangeCallback(StateChangeCallback callback);

    void setOnPositionChangeCallback(PositionChangeCallback callback);

    void setOnBackgroundPlaybackListener(BackgroundPlaybackListener listener);

    void setOnPreparedListener(PreparedListener listener);

    void setOnInfoListener(InfoListener listener);

    void setOnBufferingUpdateListener(BufferingUpdateListener listener);

    void setOnSeekCompleteListener(SeekCompleteListener listener);

    void setOnCompletionListener(CompletionListener listener);

    void setOnErrorListener(ErrorListener listener);

    abstract class Base extends Binder implements IPlayer {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
