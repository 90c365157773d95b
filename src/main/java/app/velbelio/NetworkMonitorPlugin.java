/*
 * Starts the network monitor once, using the shared plugin parameters plus an RSA key set
 * beforehand through setRsaPublishKey. start validates inputs, builds a config and initializes the
 * manager. NetworkMonitorConfig keeps static host and init state: start reads the host, and later
 * host changes check the init flag.
 */
package app.velbelio;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import app.plugin.AliHaParam;
import app.plugin.AppPlugin;

import com.alibaba.ha.adapter.Plugin;
import com.alibaba.sdk.android.networkmonitor.NetworkMonitorManager;

import java.util.concurrent.atomic.AtomicBoolean;

public class NetworkMonitorPlugin implements AppPlugin {

    /**
     * Must be non-empty before start is called, or start logs a warning and returns without
     * initializing.
     */
    public String mRsaPublishKey;

    /**
     * Set by the first start that passes validation; later calls skip init, even when that first
     * attempt threw.
     */
    public AtomicBoolean enabling = new AtomicBoolean(false);

    @Override
    public String getName() {
        return Plugin.networkmonitor.name();
    }

    public void setRsaPublishKey(String rsa) {
        mRsaPublishKey = rsa;
    }

    @Override
    public void start(AliHaParam param) {
        Application mApplication = param.application;
        Context mContext = param.context;
        String appid = param.appId;
        String appkey = param.appKey;
        String appVersion = param.appVersion;
        String channel = param.channel;
        String userNick = param.userNick;
        String appSecret = param.appSecret;

        // Either an application or a plain context is enough; channel and userNick are not checked
        // here.
        if (((mApplication == null) && (mContext == null)) || appid == null || appkey == null || appSecret == null || appVersion == null || TextUtils.isEmpty(mRsaPublishKey)) {
            Log.w("AliHaAdapter", "param is unlegal, networkmonitor plugin start failure ");
            return;
        }

        if (enabling.compareAndSet(false, true)) {
            try {
                // The application wins when both contexts are present. A host stored by changeHost
                // before start is used here; a later one is forwarded by changeHost itself.
                NetworkMonitorManager.Config config = new NetworkMonitorManager.Config()
                        .context(mApplication != null ? mApplication : mContext)
                        .appId(appid)
                        .appKey(appkey)
                        .appSecret(appSecret)
                        .appVersion(appVersion)
                        .host(NetworkMonitorConfig.host)
                        .channel(channel)
                        .rsaPublicKey(mRsaPublishKey)
                        .userNick(userNick);
                try {
                    config.setNoCollectionDataType(param.noCollectionDataType);
                } catch (Throwable e) {
                    // ignore
                }

                NetworkMonitorManager.getInstance().init(
                        config
                );
                // Set only after init returns normally, so changeHost forwards only to an
                // initialized manager.
                NetworkMonitorConfig.inited = true;
            } catch (Throwable e) {
                Log.w("AliHaAdapter", "init networkmonitor failed. ", e);
            }
        }
    }

    public static class NetworkMonitorConfig {
        public static boolean inited;

        public static String host;

        /**
         * Always stores the host for a future start. Unlike the helpers below, a failure while
         * forwarding is not caught.
         */
        public static void changeHost(String host) {
            NetworkMonitorConfig.host = host;
            if (NetworkMonitorConfig.inited) {
                NetworkMonitorManager.getInstance().changeHost(
                        NetworkMonitorConfig.host
                );
            }
        }

        public static void updateUserNick(String userNick) {
            try {
                NetworkMonitorManager.getInstance().updateUserNick(userNick);
            } catch (Throwable e) {
                // ignore
            }
        }

        public static void openHttp(boolean httpEnabled) {
            try {
                NetworkMonitorManager.getInstance().openHttp(httpEnabled);
            } catch (Throwable t) {
                // ignore
            }
        }

        public static void openDebug(boolean openDebug) {
            // disabled
        }
    }
}
