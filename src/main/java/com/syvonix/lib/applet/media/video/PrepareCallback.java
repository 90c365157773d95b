package com.syvonix.lib.applet.media.video;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Told once when a prepare that asked for it is done. A player-service interface: the player service runs in the app's process, so a
 * callback is handed over as its local binder ({@link Base}).
 */
public interface PrepareCallback extends IInterface {

    void onPrepared();

    abstract class Base extends Binder implements PrepareCallback {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
