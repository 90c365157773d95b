/*
 * Builds the UserService.revampMobile call, putting the record id, the new mobile number and its
 * verification code in that order after methodIdentifier.
 */
package com.brimerio.ghy.bq.common.http.request;

public class ModifyTelRequest extends Request {
    @Override
    public String getMethodIdentifier() {
        return "UserService.revampMobile";
    }

    public ModifyTelRequest(int id, String mobile, String verificationCode) {
        put("id", id);
        put("mobile", mobile);
        put("verificationCode", verificationCode);
    }
}
