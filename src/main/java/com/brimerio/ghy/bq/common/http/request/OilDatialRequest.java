/*
 * Builds WalletService.getModifySlaveRecDetail with a long id, sending the same parameters as
 * OilCardChangeDetailRequest.
 */
package com.brimerio.ghy.bq.common.http.request;

public class OilDatialRequest extends Request {
    @Override
    public String getMethodIdentifier() {
        return "WalletService.getModifySlaveRecDetail";
    }

    public OilDatialRequest(long id){
        put("id",id);
    }
}
