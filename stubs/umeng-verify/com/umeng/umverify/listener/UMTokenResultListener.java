// Stand-in for Umeng Verify (com.umeng.umverify, not served): one-click sign-in by the SIM's
// number, which cannot be had here; the answer to an environment check or a token request.
package com.umeng.umverify.listener;

public interface UMTokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
