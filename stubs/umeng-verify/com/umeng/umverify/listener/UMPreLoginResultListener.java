// Stand-in for Umeng Verify (com.umeng.umverify, not served): one-click sign-in by the SIM's
// number, which cannot be had here; the answer to preloading the login page.
package com.umeng.umverify.listener;

public interface UMPreLoginResultListener {
    void onTokenSuccess(String vendor);

    void onTokenFailed(String vendor, String ret);
}
