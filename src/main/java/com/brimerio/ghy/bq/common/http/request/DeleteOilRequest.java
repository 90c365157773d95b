/*
 * Builds a VhcOilCardService.deleteOilCard call with the user id, the card id and an SMS code, the
 * code going under the camel-case key "smsCode".
 */
package com.brimerio.ghy.bq.common.http.request;

/**
 * 删除油卡
 */

public class DeleteOilRequest extends Request {

    @Override
    public String getMethodIdentifier() {
        return "VhcOilCardService.deleteOilCard";
    }

    public DeleteOilRequest(int userId, int id, String smsCode) {
        put("user_id", userId);
        put("id", id);
        put("smsCode", smsCode);
    }
}
