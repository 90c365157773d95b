/*
 * Builds OrderService.saveOrderChg to settle change chg_id for the user: is_confirm carries the
 * boolean decision and remark a free-text note.
 */
package com.brimerio.ghy.bq.common.http.request;

/**
 * 订单变更确认处理
 */

public class SaveOrderModStateRequest  extends Request {
    public SaveOrderModStateRequest(long user_id, long chg_id, boolean is_confirm, String remark){
        put("user_id",user_id);
        put("chg_id",chg_id);
        put("is_confirm", is_confirm);
        put("remark", remark);
    }

    @Override
    public String getMethodIdentifier() {
        return "OrderService.saveOrderChg";
    }
}
