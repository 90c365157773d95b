// Stand-in for Alibaba EMAS / HA (com.aliyun.ams, served only by the Aliyun repository): an
// app-monitoring service that cannot be had here; remote settings cannot be fetched, so each request
// answers onFail.
package com.alibaba.sdk.android.settingservice;

import android.app.Application;
import android.content.Context;

public class EmasSettingService {
    private EmasSettingService() {
    }

    public static EmasSettingService getInstance(String appKey, String module) {
        return new EmasSettingService();
    }

    public EmasSettingService setAppSecret(String secret) { return this; }
    public EmasSettingService setContext(Context context) { return this; }
    public EmasSettingService setApplication(Application application) { return this; }

    public <T> void getObject(String key, Class<T> type, SettingCallback<T> callback) {
        if (callback != null) callback.onFail();
    }
}
