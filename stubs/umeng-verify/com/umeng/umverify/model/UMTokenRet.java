// Stand-in for Umeng Verify (com.umeng.umverify, not served): one-click sign-in by the SIM's
// number, which cannot be had here; a result, read from its JSON (code, msg, token).
package com.umeng.umverify.model;

import org.json.JSONObject;

public class UMTokenRet {
    private String code;
    private String msg;
    private String token;

    public static UMTokenRet fromJson(String json) {
        UMTokenRet r = new UMTokenRet();
        try {
            JSONObject o = new JSONObject(json);
            r.code = o.optString("code", null);
            r.msg = o.optString("msg", null);
            r.token = o.optString("token", null);
        } catch (Exception ignored) {
        }
        return r;
    }

    public String getCode() { return code; }
    public String getMsg() { return msg; }
    public String getToken() { return token; }

    @Override
    public String toString() {
        return "UMTokenRet{code=" + code + ", msg=" + msg + "}";
    }
}
