/*
 * Builds an OpenOmsOrderService.listOmsOrderGoods call; the tdo_id argument is sent under the key
 * "oms_id", together with the integer user_id.
 */
package com.brimerio.ghy.bq.common.http.request;

/**
 * @Description: 获取货物列表接口
 */

public class FeedGoodsListRequest extends Request {
    public FeedGoodsListRequest(String tdo_id, int user_id) {
        put("user_id", user_id);
        put("oms_id", tdo_id);
    }
    @Override
    public String getMethodIdentifier() {
        return "OpenOmsOrderService.listOmsOrderGoods";
    }
}
