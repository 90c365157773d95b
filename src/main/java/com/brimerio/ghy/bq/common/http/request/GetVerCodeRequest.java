package com.brimerio.ghy.bq.common.http.request;

/**
 * 发送验证码
 * 参数	类型	参数说明	备注
 * 必填  mobile  String 是 手机号
 * [必填] plate   String 否
 * [必填] platform   String 是    平台类型(Android,iOS,WindowPhone)
 */

public class GetVerCodeRequest extends Request {

    @Override
    public String getMethodIdentifier() {
        return "UserService.sendChangePhoneCode";
    }

    /**
     * Only mobile is sent with a value. plate and platform are always sent empty, whatever
     * arguments are passed.
     */
    public GetVerCodeRequest(String mobile,String plate,String platform) {
        put("mobile", mobile);
        put("plate", "");
        put("platform", "");
    }
}
