/*
 * Builds VhcOilCardService.listChargeRecord, selecting the card by its string number under no and
 * the owner under user_id.
 */
package com.brimerio.ghy.bq.common.http.request;

/**
 * 充值交易记录加油卡
 */

public class OilCardDealRequest extends Request{
    @Override
    public String getMethodIdentifier() {
        return "VhcOilCardService.listChargeRecord";
    }

    public OilCardDealRequest(int userId,String no) {
        put("user_id",userId);
        put("no",no);
    }
}
