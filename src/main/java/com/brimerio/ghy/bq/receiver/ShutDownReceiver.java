/*
 * Ends any open mobile-data session through NetWorkReceiver.closeMobileTriffic on each broadcast
 * it receives.
 */
package com.brimerio.ghy.bq.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class ShutDownReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        NetWorkReceiver.closeMobileTriffic(context);
    }
}
