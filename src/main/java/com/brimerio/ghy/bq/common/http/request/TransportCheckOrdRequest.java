/*
 * Builds WalletService.checkChooseSlaveOrd, checking the order ids passed together as one ord_ids
 * string.
 */
package com.brimerio.ghy.bq.common.http.request;

/**
 * 选择运费检测单号
 */
public class TransportCheckOrdRequest extends Request {
    @Override
    public String getMethodIdentifier() {
        return "WalletService.checkChooseSlaveOrd";
    }

    public TransportCheckOrdRequest(String ord_ids){
        put("ord_ids",ord_ids);
    }
}
