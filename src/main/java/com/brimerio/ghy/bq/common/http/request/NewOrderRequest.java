/*
 * Builds the OrderService.getNewOrder call, sending the user id as a string under userId.
 */
package com.brimerio.ghy.bq.common.http.request;

public class NewOrderRequest extends Request {
    @Override
    public String getMethodIdentifier() {
        return "OrderService.getNewOrder";
    }

    public NewOrderRequest(String userId) {
        put("userId", userId);
    }
}
