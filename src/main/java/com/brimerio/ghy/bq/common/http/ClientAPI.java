package com.brimerio.ghy.bq.common.http;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The RPC client of the older screens, over the loopj stack of ClientAPIAbstract. Every call is a
 * POST to the backend's RPC address with its parameters and the `methodIdentifier` naming the
 * server method (the request classes put it in their map; the named calls below put their own
 * name), plus the session token set by setCurrentToken.
 * The base URL is the JVM system property `bq.api.base`, the setting the data layer uses.
 */
public class ClientAPI extends ClientAPIAbstract {
    private static final String PREFS = "bq_client_api";
    private static final String KEY_TOKEN = "token";

    public static String getBaseUrl() {
        String base = System.getProperty("bq.api.base", "");
        return base.endsWith("/") ? base.substring(0, base.length() - 1) : base;
    }

    /** The address the RPC calls go to, or another path of the server (e.g. "apim"). */
    public static String getUrl(String type) {
        return getBaseUrl() + "/" + type;
    }

    public static void setCurrentToken(Context context, String token) {
        prefs(context).edit().putString(KEY_TOKEN, token).apply();
    }

    public static String getCurrentToken(Context context) {
        return prefs(context).getString(KEY_TOKEN, "");
    }

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static Map<String, Object> withToken(Context context, Map<String, Object> parMap) {
        Map<String, Object> map = new LinkedHashMap<String, Object>();
        if (parMap != null) {
            map.putAll(parMap);
        }
        String token = getCurrentToken(context);
        if (token != null && token.length() > 0) {
            map.put("token", token);
        }
        return map;
    }

    /** Calls the server method that parMap's methodIdentifier names. */
    public static void requestAPIServer(Context context, Map<String, Object> parMap, MyHttpRequestCallback callback) {
        requestServer(context, getUrl("rpc"), withToken(context, parMap), callback);
    }

    /** The same call, to another path of the server. */
    public static void requestServerByType(Context context, Map<String, Object> parMap, MyHttpRequestCallback callback, String type) {
        requestServer(context, getUrl(type), withToken(context, parMap), callback);
    }

    private static void call(String method, Context context, Map<String, Object> parMap, MyHttpRequestCallback callback) {
        Map<String, Object> map = parMap == null ? new HashMap<String, Object>() : new LinkedHashMap<String, Object>(parMap);
        if (!map.containsKey("methodIdentifier")) {
            map.put("methodIdentifier", method);
        }
        requestAPIServer(context, map, callback);
    }

    public static void uploadFile(Context context, File file, Map<String, Object> parMap, MyHttpRequestCallback callback) {
        Map<String, Object> map = withToken(context, parMap);
        map.put("filedata", file);
        uploadFileAPI(context, getUrl("upload"), map, callback);
    }

    public static void uploadFile(Context context, File file, MyHttpRequestCallback callback) {
        uploadFile(context, file, null, callback);
    }

    public static void uploadSignatureFile(Context context, File file, Map<String, Object> parMap, MyHttpRequestCallback callback) {
        Map<String, Object> map = withToken(context, parMap);
        map.put("filedata", file);
        uploadFileAPI(context, getUrl("upload/signature"), map, callback);
    }

    public static void downloadFile(Context context, String url, File file, MyFileCallBack callBack) {
        ClientAPIAbstract.downloadFile(context, url, file, callBack);
    }

    /** The page a banner opens. */
    public static String getBannerLink(String id) {
        return getUrl("banner") + "?id=" + id;
    }

    public static void checkVersion(Context context, MyHttpRequestCallback callback) {
        call("checkVersion", context, null, callback);
    }

    public static void valMobilePlate(Context context, String pushId, MyHttpRequestCallback callback) {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("push_id", pushId);
        call("valMobilePlate", context, map, callback);
    }

    public static void sendSmsCode(Context c, Map<String, Object> m, MyHttpRequestCallback cb) { call("sendSmsCode", c, m, cb); }
    public static void sendRegistSmsCode(Context c, Map<String, Object> m, MyHttpRequestCallback cb) { call("sendRegistSmsCode", c, m, cb); }
    public static void validateSmsCode(Context c, Map<String, Object> m, MyHttpRequestCallback cb) { call("validateSmsCode", c, m, cb); }
    public static void validateRegisterCode(Context c, Map<String, Object> m, MyHttpRequestCallback cb) { call("validateRegisterCode", c, m, cb); }
    public static void register(Context c, Map<String, Object> m, MyHttpRequestCallback cb) { call("register", c, m, cb); }
    public static void registerCar(Context c, Map<String, Object> m, MyHttpRequestCallback cb) { call("registerCar", c, m, cb); }
    public static void registerCheck(Context c, Map<String, Object> m, MyHttpRequestCallback cb) { call("registerCheck", c, m, cb); }
    public static void registerCheckCode(Context c, Map<String, Object> m, MyHttpRequestCallback cb) { call("registerCheckCode", c, m, cb); }
    public static void accountUP(Context c, Map<String, Object> m, MyHttpRequestCallback cb) { call("accountUP", c, m, cb); }
    public static void modPassword(Context c, Map<String, Object> m, MyHttpRequestCallback cb) { call("modPassword", c, m, cb); }
    public static void modDriverPhone(Context c, Map<String, Object> m, MyHttpRequestCallback cb) { call("modDriverPhone", c, m, cb); }
    public static void modOwnerPhone(Context c, Map<String, Object> m, MyHttpRequestCallback cb) { call("modOwnerPhone", c, m, cb); }
    public static void sendDriverOldSmsCode(Context c, Map<String, Object> m, MyHttpRequestCallback cb) { call("sendDriverOldSmsCode", c, m, cb); }
    public static void sendDriverNewSmsCode(Context c, Map<String, Object> m, MyHttpRequestCallback cb) { call("sendDriverNewSmsCode", c, m, cb); }
    public static void validateDriverOldSmsCode(Context c, Map<String, Object> m, MyHttpRequestCallback cb) { call("validateDriverOldSmsCode", c, m, cb); }
    public static void sendMOldSmsCode(Context c, Map<String, Object> m, MyHttpRequestCallback cb) { call("sendMOldSmsCode", c, m, cb); }
    public static void sendMNewSmsCode(Context c, Map<String, Object> m, MyHttpRequestCallback cb) { call("sendMNewSmsCode", c, m, cb); }
    public static void validateMOldSmsCode(Context c, Map<String, Object> m, MyHttpRequestCallback cb) { call("validateMOldSmsCode", c, m, cb); }
    public static void sendPushId(Context c, Map<String, Object> m, MyHttpRequestCallback cb) { call("sendPushId", c, m, cb); }
    public static void checkCard(Context c, Map<String, Object> m, MyHttpRequestCallback cb) { call("checkCard", c, m, cb); }
    public static void checkBalance(Context c, Map<String, Object> m, MyHttpRequestCallback cb) { call("checkBalance", c, m, cb); }
    public static void withDraw(Context c, Map<String, Object> m, MyHttpRequestCallback cb) { call("withDraw", c, m, cb); }
    public static void GetAccountInfo(Context c, Map<String, Object> m, MyHttpRequestCallback cb) { call("GetAccountInfo", c, m, cb); }
    public static void GetThreeProtocol(Context c, Map<String, Object> m, MyHttpRequestCallback cb) { call("GetThreeProtocol", c, m, cb); }
    public static void GetPreThreeProtocol(Context c, Map<String, Object> m, MyHttpRequestCallback cb) { call("GetPreThreeProtocol", c, m, cb); }
    public static void getNearOrder(Context c, Map<String, Object> m, MyHttpRequestCallback cb) { call("getNearOrder", c, m, cb); }
    public static void getOrderMsg(Context c, Map<String, Object> m, MyHttpRequestCallback cb) { call("getOrderMsg", c, m, cb); }
    public static void getPushOrderMsg(Context c, Map<String, Object> m, MyHttpRequestCallback cb) { call("getPushOrderMsg", c, m, cb); }
    public static void getOrderInfo(Context c, Map<String, Object> m, MyHttpRequestCallback cb) { call("getOrderInfo", c, m, cb); }
    public static void getMaxMan(Context c, Map<String, Object> m, MyHttpRequestCallback cb) { call("getMaxMan", c, m, cb); }
    public static void getPriceRank(Context c, Map<String, Object> m, MyHttpRequestCallback cb) { call("getPriceRank", c, m, cb); }
    public static void acceptOrder(Context c, Map<String, Object> m, MyHttpRequestCallback cb) { call("acceptOrder", c, m, cb); }
    public static void acceptOnceOrder(Context c, Map<String, Object> m, MyHttpRequestCallback cb) { call("acceptOnceOrder", c, m, cb); }
    public static void cancelOrderPrice(Context c, Map<String, Object> m, MyHttpRequestCallback cb) { call("cancelOrderPrice", c, m, cb); }
    public static void refuseOrder(Context c, Map<String, Object> m, MyHttpRequestCallback cb) { call("refuseOrder", c, m, cb); }
    public static void scanOrder(Context c, Map<String, Object> m, MyHttpRequestCallback cb) { call("scanOrder", c, m, cb); }
    public static void requestOrderStatus(Context c, Map<String, Object> m, MyHttpRequestCallback cb) { call("requestOrderStatus", c, m, cb); }
    public static void orderStatusCallback(Context c, Map<String, Object> m, MyHttpRequestCallback cb) { call("orderStatusCallback", c, m, cb); }
    public static void updateStartOrderTime(Context c, Map<String, Object> m, MyHttpRequestCallback cb) { call("updateStartOrderTime", c, m, cb); }
    public static void updateArriveOrderTime(Context c, Map<String, Object> m, MyHttpRequestCallback cb) { call("updateArriveOrderTime", c, m, cb); }
    public static void GetOrderElecBackPicId(Context c, Map<String, Object> m, MyHttpRequestCallback cb) { call("GetOrderElecBackPicId", c, m, cb); }
    public static void GetOrderPhotoPicId(Context c, Map<String, Object> m, MyHttpRequestCallback cb) { call("GetOrderPhotoPicId", c, m, cb); }
    public static void getOrderElecBackGuid(Context c, Map<String, Object> m, MyHttpRequestCallback cb) { call("getOrderElecBackGuid", c, m, cb); }
    public static void SendOrderElecBack(Context c, Map<String, Object> m, MyHttpRequestCallback cb) { call("SendOrderElecBack", c, m, cb); }
    public static void ModOrderElecBack(Context c, Map<String, Object> m, MyHttpRequestCallback cb) { call("ModOrderElecBack", c, m, cb); }
    public static void DelOrderElecBack(Context c, Map<String, Object> m, MyHttpRequestCallback cb) { call("DelOrderElecBack", c, m, cb); }
}
