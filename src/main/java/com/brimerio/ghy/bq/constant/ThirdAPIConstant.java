/*
 * Holds one static app key string for a third-party API.
 */
package com.brimerio.ghy.bq.constant;

public class ThirdAPIConstant {
    public static final String IFLYTEK_APPKEY = "YOUR_IFLYTEK_APPKEY";
}
