/*
 * Builds abnormalService.listTdAbnormal; the order id parameter is sent as td_id and the message
 * id as ab_id, with no optional parameters added.
 */
package com.brimerio.ghy.bq.common.http.request;

/**
 * 当前订单获取异常消息
 */

public class OrderUnusualListGetRequest extends Request {
    @Override
    public void setOptionalParams() {

    }

    @Override
    public String getMethodIdentifier() {
        return "abnormalService.listTdAbnormal";
    }

    public OrderUnusualListGetRequest(String order_id, int msg_id){
        put("td_id",order_id);
        put("ab_id",msg_id);
    }
}
