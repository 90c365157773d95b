// Stand-in for the HDGQ freight location SDK (com.hdgq.locationlib, a vendor aar, not served;
// it reports waybill positions to the national freight platform, which cannot be had here): start() begins tracking each waybill (by shipping note
// and serial number) and stop() ends it, answering success with the waybills concerned; a waybill
// without its numbers, one started twice or one stopped that was not started is answered with
// failure. Nothing is sent anywhere. auth() only checks that the credentials are given and marks
// the SDK as authorised; the six-argument calls need that and answer failure without it. pause()
// takes a waybill off the tracked set, restart() puts it back, send() answers with the waybills
// when all are tracked.
package com.hdgq.locationlib;

import android.content.Context;
import com.hdgq.locationlib.entity.ShippingNoteInfo;
import android.app.Application;
import com.hdgq.locationlib.listener.OnResultListener;
import com.hdgq.locationlib.listener.OnSendResultListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class LocationOpenApi {
    /** The waybills being tracked, by shipping note and serial number. */
    public static final Map<String, ShippingNoteInfo> running = new LinkedHashMap<>();

    private static String key(ShippingNoteInfo i) {
        return i.getShippingNoteNumber() + "/" + i.getSerialNumber();
    }

    private static String invalid(ShippingNoteInfo[] infos) {
        if (infos == null || infos.length == 0) return "no waybill given";
        for (ShippingNoteInfo i : infos) {
            if (i == null || i.getShippingNoteNumber() == null || i.getShippingNoteNumber().isEmpty()
                    || i.getSerialNumber() == null || i.getSerialNumber().isEmpty()) return "shippingNoteNumber and serialNumber are required";
        }
        return null;
    }

    public static synchronized void start(Context context, ShippingNoteInfo[] infos, OnResultListener listener) {
        String error = invalid(infos);
        if (error == null) {
            for (ShippingNoteInfo i : infos) if (running.containsKey(key(i))) error = "already started: " + key(i);
        }
        if (error != null) {
            if (listener != null) listener.onFailure("100001", error);
            return;
        }
        for (ShippingNoteInfo i : infos) running.put(key(i), i);
        if (listener != null) listener.onSuccess(new ArrayList<>(Arrays.asList(infos)));
    }

    public static synchronized void stop(Context context, ShippingNoteInfo[] infos, OnResultListener listener) {
        String error = invalid(infos);
        if (error == null) {
            for (ShippingNoteInfo i : infos) if (!running.containsKey(key(i))) error = "not started: " + key(i);
        }
        if (error != null) {
            if (listener != null) listener.onFailure("100002", error);
            return;
        }
        List<ShippingNoteInfo> stopped = new ArrayList<>();
        for (ShippingNoteInfo i : infos) stopped.add(running.remove(key(i)));
        if (listener != null) listener.onSuccess(stopped);
    }
    private static Application application;
    private static String authorised;

    public static void init(Application app) {
        application = app;
    }

    private static boolean empty(String s) {
        return s == null || s.isEmpty();
    }

    public static synchronized void auth(Context context, String appId, String appSecurity, String enterpriseSenderCode,
                                         String environment, OnResultListener listener) {
        if (empty(appId) || empty(appSecurity) || empty(enterpriseSenderCode)) {
            authorised = null;
            if (listener != null) listener.onFailure("100009", "appId, appSecurity and enterpriseSenderCode are required");
            return;
        }
        authorised = enterpriseSenderCode;
        if (listener != null) listener.onSuccess(new ArrayList<>(running.values()));
    }

    private static boolean unauthorised(OnResultListener listener) {
        if (authorised != null) return false;
        if (listener != null) listener.onFailure("110000", "not authorised");
        return true;
    }

    public static void start(Context context, String vehicleNumber, String driverName, String remark,
                             ShippingNoteInfo[] infos, OnResultListener listener) {
        if (!unauthorised(listener)) start(context, infos, listener);
    }

    public static void stop(Context context, String vehicleNumber, String driverName, String remark,
                            ShippingNoteInfo[] infos, OnResultListener listener) {
        if (!unauthorised(listener)) stop(context, infos, listener);
    }

    public static void pause(Context context, String vehicleNumber, String driverName, String remark,
                             ShippingNoteInfo[] infos, OnResultListener listener) {
        if (!unauthorised(listener)) stop(context, infos, listener);
    }

    public static synchronized void restart(Context context, String vehicleNumber, String driverName, String remark,
                                            ShippingNoteInfo[] infos, OnResultListener listener) {
        if (unauthorised(listener)) return;
        String error = invalid(infos);
        if (error != null) {
            if (listener != null) listener.onFailure("100001", error);
            return;
        }
        for (ShippingNoteInfo i : infos) running.put(key(i), i);
        if (listener != null) listener.onSuccess(new ArrayList<>(Arrays.asList(infos)));
    }

    public static synchronized void send(Context context, String vehicleNumber, String driverName, String remark,
                                         ShippingNoteInfo[] infos, OnSendResultListener listener) {
        List<ShippingNoteInfo> list = infos == null ? new ArrayList<>() : new ArrayList<>(Arrays.asList(infos));
        String error = authorised == null ? "not authorised" : invalid(infos);
        if (error == null) {
            for (ShippingNoteInfo i : infos) if (!running.containsKey(key(i))) error = "not started: " + key(i);
        }
        if (error != null) {
            if (listener != null) listener.onFailure(authorised == null ? "110000" : "100002", error, list);
            return;
        }
        if (listener != null) listener.onSuccess(list);
    }
}
