/*
 * Builds reputeService.getOrderComment; the constructor body runs after the base constructor, so
 * order_id and shipper_id follow methodIdentifier in the map.
 */
package com.brimerio.ghy.bq.common.http.request;

//获取订单评价
public class OrderCommentRequest extends Request {
    public OrderCommentRequest(String order_id, String shipper_id) {
        put("order_id", order_id);
        put("shipper_id", shipper_id);
    }

    @Override
    public String getMethodIdentifier() {
        return "reputeService.getOrderComment";
    }
}
