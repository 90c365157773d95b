// Stand-in for Umeng Push (com.umeng.umsdk:push, served only without these classes): a push
// service that cannot be had here; PushAgent keeps the handlers and settings the app
// gives it; registering and turning push on or off answer failure, as no push service is
// reachable.
package com.umeng.message;

import android.content.Context;
import android.content.Intent;
import android.provider.Settings;
import androidx.core.app.NotificationManagerCompat;
import com.umeng.message.api.UPushInAppMessageCallback;
import com.umeng.message.api.UPushInAppMessageHandler;
import com.umeng.message.api.UPushRegisterCallback;
import com.umeng.message.api.UPushSettingCallback;
import com.umeng.message.api.UPushThirdTokenCallback;

public class PushAgent {
    public static final String NOT_AVAILABLE = "push service not available here";
    private static boolean isZyb; // the field by which UMConfigure.init tells a push SDK of 6.2.0 or later (older ones get a toast)
    private static PushAgent instance;

    private final Context context;
    private UmengMessageHandler messageHandler;
    private UmengNotificationClickHandler notificationClickHandler;
    private UPushInAppMessageCallback inAppMessageCallback;
    private UPushInAppMessageHandler inAppMessageHandler;
    private UPushThirdTokenCallback thirdTokenCallback;
    private int[] noDisturbMode;
    private boolean started;

    private PushAgent(Context context) {
        this.context = context.getApplicationContext();
    }

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) instance = new PushAgent(context);
        return instance;
    }

    public void register(UPushRegisterCallback callback) {
        if (callback != null) callback.onFailure("-1", NOT_AVAILABLE);
    }

    public void enable(UPushSettingCallback callback) {
        if (callback != null) callback.onFailure("-1", NOT_AVAILABLE);
    }

    public void disable(UPushSettingCallback callback) {
        if (callback != null) callback.onFailure("-1", NOT_AVAILABLE);
    }

    public void onAppStart() {
        started = true;
    }

    public void setNoDisturbMode(int startHour, int startMinute, int endHour, int endMinute) {
        noDisturbMode = new int[] {startHour, startMinute, endHour, endMinute};
    }

    public boolean isNotificationEnabled() {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public void openNotificationSettings() {
        context.startActivity(new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    public void setThirdTokenCallback(UPushThirdTokenCallback callback) { thirdTokenCallback = callback; }
    public void setMessageHandler(UmengMessageHandler handler) { messageHandler = handler; }
    public UmengMessageHandler getMessageHandler() { return messageHandler; }
    public void setNotificationClickHandler(UmengNotificationClickHandler handler) { notificationClickHandler = handler; }
    public UmengNotificationClickHandler getNotificationClickHandler() { return notificationClickHandler; }
    public void setInAppMessageCallback(UPushInAppMessageCallback callback) { inAppMessageCallback = callback; }
    public void setInAppMessageHandler(UPushInAppMessageHandler handler) { inAppMessageHandler = handler; }
}
