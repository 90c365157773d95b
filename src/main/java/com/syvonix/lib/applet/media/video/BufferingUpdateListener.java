package com.syvonix.lib.applet.media.video;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Told how much of the source is buffered, in percent. A player-service interface: the player service runs in the app's process, so a
 * callback is handed over as its local binder ({@link Stub}).
 */
public interface BufferingUpdateListener extends IInterface {

    void onBufferingUpdate(IPlayer player, int percent);

    abstract class Stub extends Binder implements BufferingUpdateListener {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
