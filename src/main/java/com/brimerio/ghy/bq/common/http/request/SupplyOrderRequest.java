/*
 * Builds orderService.getOnePushOrder, sending the integer user id under user_id.
 */
package com.brimerio.ghy.bq.common.http.request;

public class SupplyOrderRequest extends Request {
    @Override
    public String getMethodIdentifier() {
        return "orderService.getOnePushOrder";
    }

    public SupplyOrderRequest(int userId) {
        put("user_id", userId);
    }
}
