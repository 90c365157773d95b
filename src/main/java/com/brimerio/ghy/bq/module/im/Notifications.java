/*
 * Posts status-bar notifications that open a given activity when tapped, and cancels them by id.
 * The full notify builds the intent, wraps it in a PendingIntent keyed by the notification id and
 * posts it. The shorter overloads increment the static Notification_Id counter and use the app
 * logo, so each of their calls gets a new id, the first one being 2.
 */
package com.brimerio.ghy.bq.module.im;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.brimerio.ghy.bq.R;
import com.brimerio.ghy.bq.engine.MyUserManager;
import com.brimerio.ghy.bq.entity.MyUser;

@SuppressLint("NewApi")
public class Notifications {
	private static String TAG_LOG = Notifications.class.getSimpleName();

	/** 全局递增的通知 id */
	public static int Notification_Id = 1;

	/** 通知栏 的类型标志 */
	public interface NoType {
		int ORDER_PUSH = 0, ORDER_TRAN = 1, LOGIN_STATUS_OUT = 2, LOGIN_KICK = 3;
	}

	/**
	 * 发通知，点击后打开 target
	 */
	public static void notify(Context mContext, Class target, int NOTIFICATION_ID, int logo, String title, String content, Bundle data) {
		// Nothing is posted without both a context and a target class.
		if (mContext == null || target == null) {
			return;
		}
		Intent mIntent = new Intent(mContext, target);

		if (data != null)
			mIntent.putExtras(data);
		MyUser myuser = MyUserManager.getInstance(mContext).getUser();
		if (myuser != null && myuser.isVoice()) {
		}
		 
		NotificationManager mNotificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
		// NEW_TASK is required when an activity is started from a context that may not be an
		// activity.
		mIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		// Using the notification id as the request code keeps a separate PendingIntent per id, and
		// FLAG_UPDATE_CURRENT replaces its extras when an id is reused.
		PendingIntent mContentIntent = PendingIntent.getActivity(mContext, NOTIFICATION_ID, mIntent, PendingIntent.FLAG_UPDATE_CURRENT);
		
        int apiVersion = android.os.Build.VERSION.SDK_INT;  
		Notification mNotification ;
		// API levels 11 to 15 use getNotification() and every other level uses build(); both
		// branches set the same fields plus the auto-cancel flag, so a tap dismisses the
		// notification.
		if(apiVersion >= 11&&apiVersion<16)//Android 3.0<= && Android < 4.1
		{
	    mNotification = new Notification.Builder(mContext)
		.setAutoCancel(true)
		.setSmallIcon(logo)
		.setTicker(content)
		.setContentTitle(title)
		.setContentText(content)
		.setContentIntent(mContentIntent)
		.setNumber(0)
		.getNotification();
		mNotification.flags |= Notification.FLAG_AUTO_CANCEL;
		}else
		{
			  mNotification = new Notification.Builder(mContext)
			.setAutoCancel(true)
			.setSmallIcon(logo)
			.setTicker(content)
			.setContentTitle(title)
			.setContentText(content)
			.setContentIntent(mContentIntent)
			.setNumber(0)
			.build();
			mNotification.flags |= Notification.FLAG_AUTO_CANCEL;
		}
		
		mNotificationManager.notify(NOTIFICATION_ID, mNotification);
	}

	/** id++ */
	public static void notify(int type, Context mContext, Class target, String title, String content, Bundle data) {
		// The counter is incremented before use, and type plays no part here.
		Notification_Id++;
		notify(mContext, target, Notification_Id, R.drawable.logo, title, content, data);
	}

	/** id++ */
	public static void notify(int type, Context mContext, Class target, String title, String content) {
		// The switch has only a default branch, so every type behaves the same.
		switch (type) {
		default:
			Notification_Id++;
			notify(mContext, target, Notification_Id, R.drawable.logo, title, content, null);
			break;
		}
	}

	/**
	 * Removes the notification posted under this id; a null context does nothing.
	 */
	public static void cancelNotifyId(Context context, int id) {
		if (context == null) {
			return;
		}

		NotificationManager mNotificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		mNotificationManager.cancel(id);
	}

}
