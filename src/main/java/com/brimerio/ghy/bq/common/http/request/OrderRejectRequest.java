/*
 * Builds OrderService.getOrderEvent with the order id under order_id and an integer type chosen by
 * the caller.
 */
package com.brimerio.ghy.bq.common.http.request;

public class OrderRejectRequest extends Request {

    public OrderRejectRequest(String orderId, int type) {
        put("order_id", orderId);
        put("type", type);
    }

    @Override
    public String getMethodIdentifier() {
        return "OrderService.getOrderEvent";
    }
}
