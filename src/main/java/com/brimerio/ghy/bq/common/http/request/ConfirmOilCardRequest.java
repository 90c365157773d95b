/*
 * Builds a VhcOilCardService.validOilCard call, with the card number under "no" and the integer
 * user id under "user_id".
 */
package com.brimerio.ghy.bq.common.http.request;

/**
 * 确认修改油卡绑定
 */

public class ConfirmOilCardRequest extends Request {
    @Override
    public String getMethodIdentifier() {
        return "VhcOilCardService.validOilCard";
    }
    public ConfirmOilCardRequest(int userId, String no) {
        put("no", no);
        put("user_id", userId);
    }
}
