/*
 * Builds a VhcOilCardService.getOilCard call, sending the card number under the short key "no".
 */
package com.brimerio.ghy.bq.common.http.request;

/**
 * 获取油卡信息
 */

public class GetOilCardInfoRequest extends Request {
    @Override
    public String getMethodIdentifier() {
        return "VhcOilCardService.getOilCard";
    }
    public GetOilCardInfoRequest(String cardno) {
        put("no", cardno);
    }
}
