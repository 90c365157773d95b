/*
 * Builds WalletService.getModifySlaveRecDetail for one change record; the long id is boxed and
 * stored under id.
 */
package com.brimerio.ghy.bq.common.http.request;

/**
 * 加油卡变更详情
 */

public class OilCardChangeDetailRequest extends Request{
    @Override
    public String getMethodIdentifier() {
        return "WalletService.getModifySlaveRecDetail";
    }

    public OilCardChangeDetailRequest(long id){
        put("id",id);
    }
}
