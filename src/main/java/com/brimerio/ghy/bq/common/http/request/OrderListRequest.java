/*
 * Builds OpenOmsOrderService.getOrder for one order, sending the string tdo_id and the integer
 * user_id.
 */
package com.brimerio.ghy.bq.common.http.request;

public class OrderListRequest extends Request {
    public OrderListRequest(String tdo_id, int user_id) {
        put("tdo_id", tdo_id);
        put("user_id", user_id);
    }

    @Override
    public String getMethodIdentifier() {
        return "OpenOmsOrderService.getOrder";
    }
}
