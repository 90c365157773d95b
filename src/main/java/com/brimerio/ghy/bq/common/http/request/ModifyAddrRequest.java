/*
 * Builds the orderService.modifyTdoAddr call; the constructor sets chg, and setAccept may add the
 * accept flag afterwards, replacing any value set by an earlier call.
 */
package com.brimerio.ghy.bq.common.http.request;

/**
 * 修改订单地址
 */

public class ModifyAddrRequest extends Request{

    @Override
    public String getMethodIdentifier() {
        return "orderService.modifyTdoAddr";
    }

    public ModifyAddrRequest(int chg){
        put("chg",chg);
    }

    public void setAccept(boolean accept) {
        put("accept",accept);
    }
}
