package com.syvonix.lib.applet.media.video;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Told each state a player enters (-1 error, 0 idle, 1 initialized, 2 preparing, 3 prepared, 4 playing, 5 paused, 6 stopped, 7 completed, 8 released). A player-service interface: the player service runs in the app's process, so a
 * callback is handed over as its local binder ({@link Stub}).
 */
public interface StateChangeCallback extends IInterface {

    void onStateChanged(IPlayer player, int state);

    abstract class Stub extends Binder implements StateChangeCallback {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
