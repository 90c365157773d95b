/*
 * Request that names WalletService.listVhcSlaveUnpaidInc as its method and puts the int user id
 * under user_id.
 */
package com.brimerio.ghy.bq.common.http.request;

/**
 * @介绍: 代运营金额明细
 */
public class TransportListRequest extends Request {
    @Override
    public String getMethodIdentifier() {
        return "WalletService.listVhcSlaveUnpaidInc";
    }

    public TransportListRequest(int userId){
        put("user_id",userId);
    }
}
