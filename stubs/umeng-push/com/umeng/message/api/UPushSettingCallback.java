// Stand-in for Umeng Push (com.umeng.umsdk:push, served only without these classes): a push
// service that cannot be had here; the answer to turning push on or off.
package com.umeng.message.api;

public interface UPushSettingCallback {
    void onSuccess();

    void onFailure(String errCode, String errDesc);
}
