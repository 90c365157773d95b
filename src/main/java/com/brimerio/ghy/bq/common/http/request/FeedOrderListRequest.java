/*
 * Builds an OpenOmsOrderService.listOmsOrder call; here tdo_id keeps its own key, whereas the
 * goods list sends it as oms_id.
 */
package com.brimerio.ghy.bq.common.http.request;

/**
 * @Description: 获取订单列表接口
 */

public class FeedOrderListRequest extends Request {
    public FeedOrderListRequest(String tdo_id, int user_id) {
        put("tdo_id", tdo_id);
        put("user_id", user_id);
    }
    @Override
    public String getMethodIdentifier() {
        return "OpenOmsOrderService.listOmsOrder";
    }
}
