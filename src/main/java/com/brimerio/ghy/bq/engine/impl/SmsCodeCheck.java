package com.brimerio.ghy.bq.engine.impl;

import android.text.TextUtils;

import com.brimerio.ghy.bq.engine.Check;

/**
 * Checks an SMS code: {@link Check#EMPTY} when blank, {@link Check#FORMAT} unless it is 4 to 6
 * digits, else {@link Check#OK}.
 */
public class SmsCodeCheck {

    public static int check(String code) {
        if (TextUtils.isEmpty(code) || code.trim().isEmpty()) {
            return Check.EMPTY;
        }
        return code.trim().matches("\\d{4,6}") ? Check.OK : Check.FORMAT;
    }
}
