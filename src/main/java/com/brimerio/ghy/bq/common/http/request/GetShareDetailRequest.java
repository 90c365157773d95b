/*
 * Builds an appService.getShareOrderDetail call from an order id and a user id.
 */
package com.brimerio.ghy.bq.common.http.request;

/**
 * 接口名称appService.getShareOrderDetail
 * 参数列表司机     参数类型	参数名称         参数说明
 *                     String	 user_id
 *                     String	 id
 */
@SuppressWarnings("unused")
public class GetShareDetailRequest extends Request {


    @Override
    public String getMethodIdentifier() {
        return "appService.getShareOrderDetail";
    }

    /**
     * The arguments come as orderId then userId, the reverse of the order the keys are put in;
     * orderId is sent under the key "id".
     */
    public GetShareDetailRequest(String orderId,String userId) {
        put("user_id", userId);
        put("id", orderId);
    }

}
