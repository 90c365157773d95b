// Stand-in for Umeng Verify (com.umeng.umverify, not served): one-click sign-in by the SIM's
// number, which cannot be had here; every check and token request answers failure with
// code 600008 ("not available here"), so the app falls back to its SMS login.
package com.umeng.umverify;

import android.content.Context;
import com.umeng.umverify.listener.UMPreLoginResultListener;
import com.umeng.umverify.listener.UMTokenResultListener;
import com.umeng.umverify.view.UMAuthUIConfig;

public class UMVerifyHelper {
    public static final int SERVICE_TYPE_AUTH = 1;
    public static final int SERVICE_TYPE_LOGIN = 2;
    public static final String NOT_AVAILABLE = "{\"code\":\"600008\",\"msg\":\"one-click login not available here\"}";

    private UMTokenResultListener listener;
    private UMAuthUIConfig authUIConfig;

    private UMVerifyHelper(UMTokenResultListener listener) {
        this.listener = listener;
    }

    public static UMVerifyHelper getInstance(Context context, UMTokenResultListener listener) {
        return new UMVerifyHelper(listener);
    }

    public void setLoggerEnable(boolean enable) {
    }

    public void setAuthSDKInfo(String secret) {
    }

    public void setAuthListener(UMTokenResultListener listener) {
        this.listener = listener;
    }

    public void setAuthUIConfig(UMAuthUIConfig config) {
        authUIConfig = config;
    }

    public void checkEnvAvailable(int type) {
        if (listener != null) listener.onTokenFailed(NOT_AVAILABLE);
    }

    public void accelerateLoginPage(int timeout, UMPreLoginResultListener l) {
        if (l != null) l.onTokenFailed("", NOT_AVAILABLE);
    }

    public void releasePreLoginResultListener() {
    }

    public void getLoginToken(Context context, int timeout) {
        if (listener != null) listener.onTokenFailed(NOT_AVAILABLE);
    }

    public void quitLoginPage() {
    }
}
