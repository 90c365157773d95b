/*
 * Builds WalletService.checkChooseSlave, pairing a long slave_id with the order ids passed as a
 * single string ord_ids.
 */
package com.brimerio.ghy.bq.common.http.request;

/**
 * 选择运费检测
 */
public class OrlCheckRequest extends Request {
    @Override
    public String getMethodIdentifier() {
        return "WalletService.checkChooseSlave";
    }

    public OrlCheckRequest(long slave_id, String ord_ids){
        put("slave_id",slave_id);
        put("ord_ids",ord_ids);
    }
}
