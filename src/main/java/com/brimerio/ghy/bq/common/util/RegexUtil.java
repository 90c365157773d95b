package com.brimerio.ghy.bq.common.util;

import java.util.regex.Pattern;

public class RegexUtil {

    /** Whether the whole text matches the pattern. */
    public static boolean Validate(String regex, String text) {
        return text != null && Pattern.compile(regex).matcher(text).matches();
    }
}
