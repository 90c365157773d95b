/*
 * Builds an OrderService.getOrderChg call whose single parameter is a string id under the key
 * "id".
 */
package com.brimerio.ghy.bq.common.http.request;

/**
 * 查询修改时间是否可用
 */

public class GetOrderModStateRequest extends Request {

    @Override
    public String getMethodIdentifier() {
        return "OrderService.getOrderChg";
    }

    public GetOrderModStateRequest(String id) {
        put("id", id);
    }
}
