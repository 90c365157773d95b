package com.syvonix.lib.applet.media.video;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Told a player's error; true when handled. A player-service interface: the player service runs in the app's process, so a
 * callback is handed over as its local binder ({@link Stub}).
 */
public interface ErrorListener extends IInterface {

    boolean onError(IPlayer player, int what, int extra);

    abstract class Stub extends Binder implements ErrorListener {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
