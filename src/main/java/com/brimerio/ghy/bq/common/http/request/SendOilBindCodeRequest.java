/*
 * Builds VhcOilCardService.sendCode; unlike the wallet variants, the caller supplies type, and the
 * user id is a string.
 */
package com.brimerio.ghy.bq.common.http.request;

/**
 * 获取加油卡授权码
 */
public class SendOilBindCodeRequest extends Request {
    @Override
    public String getMethodIdentifier() {
        return "VhcOilCardService.sendCode";
    }
    public SendOilBindCodeRequest(String type,String uid) {
        put("type",type);
        put("user_id",uid);
    }
}
