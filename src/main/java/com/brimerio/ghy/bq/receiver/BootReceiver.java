/*
 * Holds an action name, a request code and a time value as public constants; onReceive has an
 * empty body, so any broadcast delivered to it has no effect.
 */
package com.brimerio.ghy.bq.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class BootReceiver extends BroadcastReceiver
{
	public static final String MYRECRIVER = "com.brimerio.ghy.bq.receiver.locationreceiver";
	
	public static final int REQUESTCODE = 1000;
	public static final int TIME = 540;
	
	
	@Override  
	public void onReceive(Context context, Intent intent)
	{
	}
}
