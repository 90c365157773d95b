package com.syvonix.lib.applet.media.video;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;

/**
 * The player service's binder: hands out the player of an applet's page by its ids. The service
 * runs in the app's process, so the binder a connection gets is the service's own {@link Stub}.
 */
public interface PlayerInterface extends IInterface {

    IPlayer getPlayer(String appId, int pageId, String playerId);

    abstract class Stub extends Binder implements PlayerInterface {
        @Override
        public IBinder asBinder() {
            return this;
        }

        public static PlayerInterface asInterface(IBinder binder) {
            return binder instanceof PlayerInterface ? (PlayerInterface) binder : null;
        }
    }
}
