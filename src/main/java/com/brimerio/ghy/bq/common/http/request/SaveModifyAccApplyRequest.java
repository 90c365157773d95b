/*
 * Builds walletService.saveModifyAccApply, submitting the order ids, the target ebank_id, the
 * user, the sms_code authorisation code, and the GPS coordinates as strings.
 */
package com.brimerio.ghy.bq.common.http.request;

//保存流水账户变更
public class SaveModifyAccApplyRequest extends Request {
    @Override
    public String getMethodIdentifier() {
        return "walletService.saveModifyAccApply";
    }

    public SaveModifyAccApplyRequest(String ord_ids, String ebank_id, int user_id, String sms_code,
                                 String gpsX, String gpsY) {
        put("ord_ids", ord_ids);
        put("ebank_id", ebank_id);
        put("user_id", user_id);
        put("sms_code", sms_code);//授权码
        put("gpsX", gpsX);
        put("gpsY", gpsY);
    }
}
