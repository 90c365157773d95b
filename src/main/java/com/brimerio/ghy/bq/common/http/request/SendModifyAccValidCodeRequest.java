/*
 * Builds walletService.sendCode with just user_id; unlike SendModifyOilValidCodeRequest, it sends
 * no type.
 */
package com.brimerio.ghy.bq.common.http.request;

//获取流水变更授权码
public class SendModifyAccValidCodeRequest extends Request {
    @Override
    public String getMethodIdentifier() {
        return "walletService.sendCode";
    }

    public SendModifyAccValidCodeRequest(int user_id) {
        put("user_id", user_id);
    }
}
