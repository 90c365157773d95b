package com.brimerio.ghy.bq.engine.impl;

import android.text.TextUtils;

import com.brimerio.ghy.bq.engine.Check;

import app.numeric.InputValidator;

/**
 * Checks a mobile number: {@link Check#EMPTY} when blank, {@link Check#FORMAT} when the app's
 * mobile validator refuses it, else {@link Check#OK}.
 */
public class PhoneCheck {

    public static int check(String phone) {
        if (TextUtils.isEmpty(phone) || phone.trim().isEmpty()) {
            return Check.EMPTY;
        }
        return InputValidator.Companion.isValidMobile(phone.trim()) ? Check.OK : Check.FORMAT;
    }
}
