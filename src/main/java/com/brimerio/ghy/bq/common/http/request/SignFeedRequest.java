/*
 * Builds OpenOmsOrderService.saveOmsSigned: the constructor sets oms_id and user_id, then
 * addGoods, addGuids and addRemark each add one optional string, and calling one twice replaces
 * its earlier value.
 */
package com.brimerio.ghy.bq.common.http.request;

/**
 * 配送员签收反馈，发送签收
 */

public class SignFeedRequest extends Request {
    @Override
    public String getMethodIdentifier() {
        return "OpenOmsOrderService.saveOmsSigned";
    }

    public SignFeedRequest(String oms_id, int user_id){
        put("oms_id",oms_id);
        put("user_id",user_id);
    }
    public void addGoods(String goods){
        put("goods",goods);
    }

    public void addGuids(String guids) {
        put("guids",guids);
    }

    public void addRemark(String remark) {
        put("remark",remark);
    }
}
