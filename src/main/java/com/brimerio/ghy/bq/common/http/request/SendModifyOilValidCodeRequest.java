/*
 * Builds WalletService.sendCode for the user, always sending the fixed type vhc_modifyOil_apply
 * alongside user_id.
 */
package com.brimerio.ghy.bq.common.http.request;

/**
 * 获取加油卡变更授权码
 */

public class SendModifyOilValidCodeRequest extends Request{
    @Override
    public String getMethodIdentifier() {
        return "WalletService.sendCode";
    }

    public SendModifyOilValidCodeRequest(int user_id) {
        put("user_id", user_id);
        put("type","vhc_modifyOil_apply");
    }
}
