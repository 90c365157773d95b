// Stand-in for the QiYu customer-service SDK (com.qiyukf.unicorn, not served): a chat service
// that cannot be had here; init() stores the options (isInit() is then
// true), setUserInfo() stores the user and answers success, openServiceActivity() records each
// request (title and source, in openedServices) and starts a session; listeners are stored.
package com.qiyukf.unicorn.api;

import android.content.Context;
import com.qiyukf.nimlib.sdk.RequestCallback;
import com.qiyukf.unicorn.api.msg.UnicornMessageBuilder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

public class Unicorn {
    public static final List<Map.Entry<String, ConsultSource>> openedServices = Collections.synchronizedList(new ArrayList<>());
    public static final List<UnreadCountChangeListener> unreadCountListeners = new ArrayList<>();
    public static final List<PushMessageListener> pushMessageListeners = new ArrayList<>();

    private static boolean init;
    private static String appKey;
    private static YSFOptions options;
    private static UnicornImageLoader imageLoader;
    private static YSFUserInfo userInfo;
    private static boolean notificationOn = true;

    public interface PushMessageListener {
        void onReceive(String message, Object extension);
    }

    public static boolean init(Context context, String appKey, YSFOptions options, UnicornImageLoader imageLoader) {
        Unicorn.appKey = appKey;
        Unicorn.options = options;
        Unicorn.imageLoader = imageLoader;
        init = true;
        return true;
    }

    public static boolean isInit() {
        return init;
    }

    public static YSFOptions getOptions() {
        return options;
    }

    public static YSFUserInfo getUserInfo() {
        return userInfo;
    }

    public static boolean isNotificationOn() {
        return notificationOn;
    }

    public static void toggleNotification(boolean on) {
        notificationOn = on;
    }

    public static void setUserInfo(YSFUserInfo info, RequestCallback<Void> callback) {
        userInfo = info;
        if (callback != null) callback.onSuccess(null);
    }

    public static void openServiceActivity(Context context, String title, ConsultSource source) {
        openedServices.add(new java.util.AbstractMap.SimpleImmutableEntry<>(title, source));
        UnicornMessageBuilder.startSession();
    }

    public static void logout() {
        userInfo = null;
        UnicornMessageBuilder.endSession(UnicornMessageBuilder.getSessionId());
    }

    public static void addUnreadCountChangeListener(UnreadCountChangeListener listener, boolean register) {
        if (register) unreadCountListeners.add(listener);
        else unreadCountListeners.remove(listener);
    }

    public static void addPushMessageListener(PushMessageListener listener) {
        pushMessageListeners.add(listener);
    }
}
