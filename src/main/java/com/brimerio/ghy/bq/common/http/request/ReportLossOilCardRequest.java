/*
 * Builds VhcOilCardService.reportLoss with the same user_id and id parameters that
 * OilCardCheckLossRequest sends.
 */
package com.brimerio.ghy.bq.common.http.request;

public class ReportLossOilCardRequest extends Request {

    @Override
    public String getMethodIdentifier() {
        return "VhcOilCardService.reportLoss";
    }

    public ReportLossOilCardRequest(int userId,int id) {
        put("user_id",userId);
        put("id",id);
    }
}
