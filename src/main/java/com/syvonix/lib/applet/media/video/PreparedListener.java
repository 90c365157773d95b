package com.syvonix.lib.applet.media.video;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Told when a player is prepared. A player-service interface: the player service runs in the app's process, so a
 * callback is handed over as its local binder ({@link Stub}).
 */
public interface PreparedListener extends IInterface {

    void onPrepared(IPlayer player);

    abstract class Stub extends Binder implements PreparedListener {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
