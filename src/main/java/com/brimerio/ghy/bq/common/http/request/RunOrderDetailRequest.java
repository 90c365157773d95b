/*
 * Builds orderService.getRunOrderDetailPayee for one order, sending the order number under the
 * camel-case key orderId.
 */
package com.brimerio.ghy.bq.common.http.request;

//获取流水运单收款详情
public class RunOrderDetailRequest extends Request {
    public RunOrderDetailRequest(String orderId) {
        put("orderId", orderId);//订单号
    }

    @Override
    public String getMethodIdentifier() {
        return "orderService.getRunOrderDetailPayee";
    }
}
