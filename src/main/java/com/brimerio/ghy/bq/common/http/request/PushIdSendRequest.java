/*
 * Builds the sendPushId call, uploading the push id string under push_id.
 */
package com.brimerio.ghy.bq.common.http.request;

/**
 * 上传推送唯一ID
 */

public class PushIdSendRequest extends Request{

    @Override
    public String getMethodIdentifier() {
        return "sendPushId";
    }

    public PushIdSendRequest(String push_id){
        put("push_id",push_id);
    }
}
