// Stand-in for Umeng Push (com.umeng.umsdk:push, served only without these classes): a push
// service that cannot be had here; handles an arriving message: a notification
// message is posted to the NotificationManager as getNotification() builds it.
package com.umeng.message;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import com.umeng.message.entity.UMessage;

public class UmengMessageHandler {
    public void dealWithCustomMessage(Context context, UMessage msg) {
    }

    public void dealWithNotificationMessage(Context context, UMessage msg) {
        Notification n = getNotification(context, msg);
        NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        if (n != null && nm != null) nm.notify((int) System.currentTimeMillis(), n);
    }

    /** The default notification: the message's title, text and ticker under the app's icon. */
    public Notification getNotification(Context context, UMessage msg) {
        Notification.Builder b;
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationManager nm = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            nm.createNotificationChannel(new NotificationChannel("upush_default", "推送通知", NotificationManager.IMPORTANCE_DEFAULT));
            b = new Notification.Builder(context, "upush_default");
        } else {
            b = new Notification.Builder(context);
        }
        return b.setContentTitle(msg.title).setContentText(msg.text).setTicker(msg.ticker)
                .setSmallIcon(context.getApplicationInfo().icon).setAutoCancel(true).build();
    }
}
