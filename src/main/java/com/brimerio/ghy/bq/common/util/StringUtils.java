package com.brimerio.ghy.bq.common.util;

import java.text.DecimalFormat;

/**
 * String checks and formats of the old screens.
 */
public class StringUtils {

    public static boolean isEmpty(CharSequence s) {
        return s == null || s.toString().trim().length() == 0 || "null".equals(s.toString());
    }

    /** Digits only. */
    public static boolean isNumber(String s) {
        return s != null && s.matches("\\d+");
    }

    /** A price of at most two decimals. */
    public static boolean checkRange2(String s) {
        return s != null && s.matches("^\\d+(\\.\\d{0,2})?$");
    }

    /** A price with two decimals, e.g. 12 -> "12.00". */
    public static String formatPriceAnd(Object price) {
        if (price == null || isEmpty(price.toString())) {
            return "0.00";
        }
        try {
            return new DecimalFormat("0.00").format(Double.parseDouble(price.toString()));
        } catch (NumberFormatException e) {
            return price.toString();
        }
    }

    /** Replaces the characters from start to end (exclusive) with the given text. */
    public static String replaceString(String s, String with, int start, int end) {
        if (s == null || s.length() < end) {
            return s;
        }
        return s.substring(0, start) + with + s.substring(end);
    }
}
