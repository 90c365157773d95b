package com.syvonix.lib.applet.media.video;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Told when a player goes into or out of background playback. A player-service interface: the player service runs in the app's process, so a
 * callback is handed over as its local binder ({@link Stub}).
 */
public interface BackgroundPlaybackListener extends IInterface {

    void onBackgroundPlaybackChanged(IPlayer player, boolean inBackground);

    abstract class Stub extends Binder implements BackgroundPlaybackListener {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
