/*
 * Builds jPushService.readMessage for one message, sending its id as a string under msg_id; no
 * optional parameters are added.
 */
package com.brimerio.ghy.bq.common.http.request;

public class PushMsgReadRequest extends Request {
    @Override
    public void setOptionalParams() {

    }

    @Override
    public String getMethodIdentifier() {
        return "jPushService.readMessage";
    }

    public PushMsgReadRequest(String msg_id){
        put("msg_id",msg_id);
    }
}
