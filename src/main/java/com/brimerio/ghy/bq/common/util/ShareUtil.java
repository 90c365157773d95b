/*
 * Encodes and decodes order ids as Base64 of their UTF-8 bytes with NO_WRAP, so the encoded text
 * has no line breaks; the public methods turn the checked encoding exception into a null return.
 */
package com.brimerio.ghy.bq.common.util;

import android.util.Base64;

import java.io.UnsupportedEncodingException;

/**
 * @描述 运单id的Base64编码工具
 */

public class ShareUtil {
    // 把调度单id进行编码
    public static String encryptOrder(String orderId) {
        try {
            return encrypt(orderId);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String encrypt(String str) throws UnsupportedEncodingException {
        // Example: "123" encodes to "MTIz".
        return android.util.Base64.encodeToString(str.getBytes("utf-8"), android.util.Base64.NO_WRAP);
    }

    // 把调度单id进行解码
    public static String decodeOrder(String orderId) {
        try {
            return decode(orderId);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return null;
    }

    private static String decode(String str) throws UnsupportedEncodingException {
        // Malformed Base64 makes Base64.decode throw IllegalArgumentException, which is not caught
        // here.
        return new String(Base64.decode(str, android.util.Base64.NO_WRAP), "utf-8");
    }
}
