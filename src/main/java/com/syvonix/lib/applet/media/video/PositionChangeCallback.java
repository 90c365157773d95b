package com.syvonix.lib.applet.media.video;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * Told the playing position and the duration, in ms, about every 250 ms. A player-service interface: the player service runs in the app's process, so a
 * callback is handed over as its local binder ({@link Stub}).
 */
public interface PositionChangeCallback extends IInterface {

    void onPositionChanged(IPlayer player, int position, int duration);

    abstract class Stub extends Binder implements PositionChangeCallback {
        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
