/*
 * Builds orderService.getPushOrderList, sending the user id string under the key userId.
 */
package com.brimerio.ghy.bq.common.http.request;

/**
 * 获取推送订单列表
 */

public class PushOrderListRequest extends Request{
    @Override
    public String getMethodIdentifier() {
        return "orderService.getPushOrderList";
    }

    public PushOrderListRequest(String userId) {
        put("userId",userId);
    }
}
