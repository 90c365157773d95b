package com.brimerio.ghy.bq.common.http.request;

/**
 * 失败运单详情接口
 * 接口名称orderService.getFailOrderDetail
 * 参数列表请求参数/车主     参数类型	参数名称         参数说明
 *                         String类型	user_id
 *                         String类型	order_id
 *
 * 返回值
 */

public class FailOrderDetailRequest extends Request {

    @Override
    public String getMethodIdentifier() {
        return "orderService.getFailOrderDetail";
    }

    /**
     * Both ids are strings.
     */
    public FailOrderDetailRequest(String user_id,String order_id) {
        put("user_id", user_id);
        put("order_id", order_id);
    }
}
