// Stand-in for Alibaba EMAS / HA (com.aliyun.ams, served only by the Aliyun repository): an
// app-monitoring service that cannot be had here; the answer to a remote setting.
package com.alibaba.sdk.android.settingservice;

public interface SettingCallback<T> {
    void onSuccess(String key, T data);

    void onFail();
}
