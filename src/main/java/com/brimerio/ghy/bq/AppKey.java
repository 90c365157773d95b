/*
 * Groups static constant keys for third-party services in one place, with no behavior.
 */
package com.brimerio.ghy.bq;

/**
 * 一些第三方用到的key
 */
public class AppKey {

    // 微信
    public static final String WX_SHARE_ID = "";
    public static final String WX_SHARE_APPSECRET = "";// 应用Secret信息

    public static final String YM_KEY = "";

}
