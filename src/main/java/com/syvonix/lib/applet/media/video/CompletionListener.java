package com.syvonix.lib.applet.media.video;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Told when playback reached the end. A player-service interface: the player service runs in the app's process, so a
 * callback is handed over as its local binder ({@link Stub}).
 */
public interface CompletionListener extends IInterface {

    void onCompletion(IPlayer player);

    abstract class Stub extends Binder implements CompletionListener {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
