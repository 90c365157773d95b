package com.syvonix.lib.applet.media.video;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Told the player's info codes; true when handled. A player-service interface: the player service runs in the app's process, so a
 * callback is handed over as its local binder ({@link Stub}).
 */
public interface InfoListener extends IInterface {

    boolean onInfo(IPlayer player, int what, int extra);

    abstract class Stub extends Binder implements InfoListener {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
