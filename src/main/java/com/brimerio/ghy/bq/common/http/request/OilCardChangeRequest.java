/*
 * Builds WalletService.listModifySlaveRecords with the user id and a page size under loadSize,
 * sending no index parameter.
 */
package com.brimerio.ghy.bq.common.http.request;

public class OilCardChangeRequest extends Request{
    @Override
    public String getMethodIdentifier() {
        return "WalletService.listModifySlaveRecords";
    }

    public OilCardChangeRequest(int userId,int load_size) {
        put("user_id",userId);
        put("loadSize",load_size);
    }
}
