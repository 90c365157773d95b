/*
 * Builds abnormalService.dealAbnormal to act on one abnormal message: driver id, message id under
 * ab_id, an integer deal_type and a free-text reason, in that map order.
 */
package com.brimerio.ghy.bq.common.http.request;

/**
 * 异常消息处理
 */
public class OrderUnusualMsgDoRequest extends Request {
    @Override
    public void setOptionalParams() {

    }

    @Override
    public String getMethodIdentifier() {
        return "abnormalService.dealAbnormal";
    }

    public OrderUnusualMsgDoRequest(String driver_id, int msg_id, int deal_type, String reason){
        put("driver_id",driver_id);
        put("ab_id",msg_id);
        put("deal_type",deal_type);
        put("reason",reason);
    }
}
