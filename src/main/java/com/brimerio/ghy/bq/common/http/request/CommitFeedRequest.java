/*
 * Builds an OpenOmsOrderService.saveOmsEvent call: the constructor sets the required oms_id,
 * user_id and type keys, and each add method puts one more optional key on the same request.
 */
package com.brimerio.ghy.bq.common.http.request;

/**
 * Description 新增一条信息接口
 */

public class CommitFeedRequest extends Request {
    /**
     * type_id is sent under the key "type", not "type_id".
     */
    public CommitFeedRequest(String oms_id, int user_id, String type_id) {
        put("oms_id", oms_id);
        put("user_id", user_id);
        put("type",type_id);
    }
    public void addGoods(String goods){
        put("goods", goods);
    }
    public void addRemark(String remark){
        put("remark", remark );
    }
    public void addGuid(String guids){
        put("guids", guids );
    }

    @Override
    public String getMethodIdentifier() {
        return "OpenOmsOrderService.saveOmsEvent";
    }
}
