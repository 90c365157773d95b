/*
 * Builds WalletService.saveModifySlaveApply with the same fields as SaveModifyAccApplyRequest
 * except that slave_id replaces ebank_id; slave_id is a boxed Long, so a null argument is stored
 * as null.
 */
package com.brimerio.ghy.bq.common.http.request;

/**
 * 加油卡变更
 */

public class SaveModifyOilApplyRequest extends Request{


    @Override
    public String getMethodIdentifier() {
        return "WalletService.saveModifySlaveApply";
    }

    public SaveModifyOilApplyRequest(String ord_ids, Long slave_id, int user_id, String sms_code,
                                     String gpsX, String gpsY) {
        put("ord_ids", ord_ids);
        put("slave_id", slave_id);
        put("user_id", user_id);
        put("sms_code", sms_code);//授权码
        put("gpsX", gpsX);
        put("gpsY", gpsY);
    }
}
