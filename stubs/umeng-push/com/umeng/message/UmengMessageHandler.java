// Stand-in for Umeng Push (com.umeng.umsdk:push, served only without these classes): a push
// service that cannot be had here; handles an arriving message: a notification
// message is posted to the NotificationManager as getNotification() builds it.
package com.umeng.message;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {
    public void dealWithCustomMessage(Context context, UMessage msg) {
    }

    public void dealWithNotificationMessage(Context context, UMessage msg) {
        Notification n = getNotification(context, msg);
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (n != null && nm != null) nm.notify((int) System.currentTimeMillis(), n);
    }

    public Notification getNotification(Context context, UMessage msg) {
        return null;
    }
}
