package com.brimerio.ghy.bq.common.http.request;

/**
 *  请求信息类型列表
 * OpenOmsOrderService.listBaseEvent
 * 请求参数	param
 * 返回参数	List<OmsBaseEvent>	received_publish	参照附1.12	否
 */

@SuppressWarnings("unused")
public class FeedTypeRequest extends Request {


    /**
     * Carries no parameters.
     */
    public FeedTypeRequest() {
    }

    @Override
    public String getMethodIdentifier() {
        return "OpenOmsOrderService.listBaseEvent";
    }
}
