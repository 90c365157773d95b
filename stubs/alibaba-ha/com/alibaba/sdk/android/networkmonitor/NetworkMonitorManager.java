// Stand-in for Alibaba EMAS / HA (com.aliyun.ams, served only by the Aliyun repository): an
// app-monitoring service that cannot be had here; the network monitor keeps its configuration,
// host, user and switch.
package com.alibaba.sdk.android.networkmonitor;

import android.content.Context;

public class NetworkMonitorManager {
    private static final NetworkMonitorManager INSTANCE = new NetworkMonitorManager();
    public Config config;
    public boolean httpEnabled;

    public static NetworkMonitorManager getInstance() {
        return INSTANCE;
    }

    public void init(Config config) {
        this.config = config;
    }

    public void changeHost(String host) {
        if (config != null) config.host = host;
    }

    public void updateUserNick(String userNick) {
        if (config != null) config.userNick = userNick;
    }

    public void openHttp(boolean enabled) {
        httpEnabled = enabled;
    }

    public static class Config {
        public Context context;
        public String appId, appKey, appSecret, appVersion, host, channel, rsaPublicKey, userNick;
        public Object noCollectionDataType;

        public Config context(Context c) { context = c; return this; }
        public Config appId(String s) { appId = s; return this; }
        public Config appKey(String s) { appKey = s; return this; }
        public Config appSecret(String s) { appSecret = s; return this; }
        public Config appVersion(String s) { appVersion = s; return this; }
        public Config host(String s) { host = s; return this; }
        public Config channel(String s) { channel = s; return this; }
        public Config rsaPublicKey(String s) { rsaPublicKey = s; return this; }
        public Config userNick(String s) { userNick = s; return this; }
        public void setNoCollectionDataType(Object types) { noCollectionDataType = types; }
    }
}
