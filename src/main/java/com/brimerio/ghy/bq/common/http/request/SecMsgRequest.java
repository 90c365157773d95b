/*
 * Builds AppJPushService.listSecMsg, sending the integer user id as user_id and the regId string.
 */
package com.brimerio.ghy.bq.common.http.request;

/**
 * 获取二次消息列表
 */

public class SecMsgRequest extends Request{
    @Override
    public String getMethodIdentifier() {
        return "AppJPushService.listSecMsg";
    }

    public SecMsgRequest(int userId, String regId) {
        put("user_id", userId);
        put("regId", regId);
    }
}
