/*
 * Builds the VhcOilCardService.checkLoss call for one card, identified by id, on behalf of the
 * user in user_id.
 */
package com.brimerio.ghy.bq.common.http.request;

/**
 * 加油卡解除挂失
 */

public class OilCardCheckLossRequest extends Request{
    @Override
    public String getMethodIdentifier() {
        return "VhcOilCardService.checkLoss";
    }

    public OilCardCheckLossRequest(int userId,int id) {
        put("user_id",userId);
        put("id",id);
    }
}
