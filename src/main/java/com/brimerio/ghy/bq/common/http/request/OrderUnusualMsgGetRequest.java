/*
 * Builds abnormalService.getAbnormal for a vehicle, sending vhc_id and the message id under ab_id;
 * the empty setOptionalParams override adds nothing.
 */
package com.brimerio.ghy.bq.common.http.request;

/**
 * 获取异常消息列表
 */

public class OrderUnusualMsgGetRequest extends Request{
    @Override
    public void setOptionalParams() {

    }

    @Override
    public String getMethodIdentifier() {
        return "abnormalService.getAbnormal";
    }

    public OrderUnusualMsgGetRequest(int vhc_id, int msg_id){
        put("vhc_id",vhc_id);
        put("ab_id",msg_id);
    }
}
