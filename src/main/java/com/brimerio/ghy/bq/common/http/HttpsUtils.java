package com.brimerio.ghy.bq.common.http;

import android.content.Context;

import org.apache.http.conn.ssl.SSLSocketFactory;

/**
 * The socket factory AsyncHttpUtils gives the loopj client for https addresses: the platform's,
 * which checks certificates against the system's trust store.
 */
public class HttpsUtils {

    public static SSLSocketFactory getSocketFactory(Context context) {
        return SSLSocketFactory.getSocketFactory();
    }
}
