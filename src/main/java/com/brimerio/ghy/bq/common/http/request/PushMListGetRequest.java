/*
 * Builds jPushService.getMsgByUser; the one-argument constructor sends just user_id, while the
 * two-argument form also sends msg_id as an integer, and setOptionalParams adds nothing.
 */
package com.brimerio.ghy.bq.common.http.request;

/**
 * 获取推送消息列表
 */

public class PushMListGetRequest extends Request {
    @Override
    public void setOptionalParams() {

    }

    @Override
    public String getMethodIdentifier() {
        return "jPushService.getMsgByUser";
    }

    public PushMListGetRequest(String user_id){
        put("user_id",user_id);
    }

    public PushMListGetRequest(String user_id,int msg_id){
        put("user_id",user_id);
        put("msg_id",msg_id);
    }
}
