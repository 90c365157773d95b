// Stand-in for Umeng Verify (com.umeng.umverify, not served): one-click sign-in by the SIM's
// number, which cannot be had here; how the login page would look (stored only).
package com.umeng.umverify.view;

import android.graphics.drawable.Drawable;
import java.util.HashMap;
import java.util.Map;

public class UMAuthUIConfig {
    public final Map<String, Object> values;

    private UMAuthUIConfig(Map<String, Object> values) {
        this.values = values;
    }

    public static class Builder {
        private final Map<String, Object> v = new HashMap<>();

        private Builder put(String k, Object o) { v.put(k, o); return this; }
        public Builder setStatusBarColor(int c) { return put("statusBarColor", c); }
        public Builder setNavColor(int c) { return put("navColor", c); }
        public Builder setLightColor(boolean b) { return put("lightColor", b); }
        public Builder setLogoImgDrawable(Drawable d) { return put("logoImgDrawable", d); }
        public Builder setLogBtnText(String s) { return put("logBtnText", s); }
        public Builder setLogBtnBackgroundDrawable(Drawable d) { return put("logBtnBackgroundDrawable", d); }
        public Builder setAuthPageActIn(String a, String b) { return put("authPageActIn", a + "," + b); }
        public Builder setAuthPageActOut(String a, String b) { return put("authPageActOut", a + "," + b); }
        public Builder setNavText(String s) { return put("navText", s); }
        public Builder setSwitchAccText(String s) { return put("switchAccText", s); }
        public Builder setWebViewStatusBarColor(int c) { return put("webViewStatusBarColor", c); }
        public Builder setWebNavColor(int c) { return put("webNavColor", c); }
        public Builder setVendorPrivacyPrefix(String s) { return put("vendorPrivacyPrefix", s); }
        public Builder setVendorPrivacySuffix(String s) { return put("vendorPrivacySuffix", s); }
        public Builder setLogoImgPath(String s) { return put("logoImgPath", s); }
        public Builder setScreenOrientation(int o) { return put("screenOrientation", o); }
        public UMAuthUIConfig create() { return new UMAuthUIConfig(v); }
        public UMAuthUIConfig build() { return create(); }
    }
}
