package com.brimerio.ghy.bq.common.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.math.BigDecimal;
import java.util.List;
import java.util.regex.Pattern;

/**
 * String helpers of the old screens.
 */
public class StringUtil {

    public static boolean isEmpty(String s) {
        return s == null || s.trim().length() == 0;
    }

    public static boolean isNull(String s) {
        return isEmpty(s) || "null".equalsIgnoreCase(s.trim());
    }

    /** Removes spaces, tabs and line breaks. */
    public static String replaceBlank(String s) {
        return s == null ? "" : Pattern.compile("\\s*|\t|\r|\n").matcher(s).replaceAll("");
    }

    public static boolean isNumber(String s) {
        return s != null && s.matches("\\d+");
    }

    /** Exactly len digits. */
    public static boolean isNumber(String s, int len) {
        return isNumber(s) && s.length() == len;
    }

    /** The items joined by commas, e.g. ["1","5"] -> "1,5". */
    public static String joinBySeparator(List<String> items) {
        StringBuilder sb = new StringBuilder();
        for (String s : items) {
            if (sb.length() > 0) {
                sb.append(',');
            }
            sb.append(s);
        }
        return sb.toString();
    }

    /** The number with the given count of decimals, rounded half up; the text as given if no number. */
    public static String setFormatText(int scale, String number) {
        try {
            return new BigDecimal(number.trim()).setScale(scale, BigDecimal.ROUND_HALF_UP).toPlainString();
        } catch (RuntimeException e) {
            return number;
        }
    }

    /** The text with the characters from start to end (exclusive) in the given colour. */
    public static SpannableString getHighLightText(String text, int color, int start, int end) {
        SpannableString ss = new SpannableString(text);
        if (start >= 0 && end <= text.length() && start < end) {
            ss.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return ss;
    }
}
