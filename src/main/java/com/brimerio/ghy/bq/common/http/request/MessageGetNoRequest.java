/*
 * Builds the JPushService.cntUnread call, sending the caller's user id as a string under user_id.
 */
package com.brimerio.ghy.bq.common.http.request;

public class MessageGetNoRequest extends Request {
    @Override
    public String getMethodIdentifier() {
        return "JPushService.cntUnread";
    }

    public MessageGetNoRequest(String user_id){
        put("user_id",user_id);
    }
}
