package com.brimerio.ghy.bq.common.http.request;

/**
 * 接口名称	UserService.delDriver_sendSmsCode
 接口描述	删除司机信息时，请求发短信
 *    参数名	    备注	    // 类型	        不填默认值	    必填
 driver_id	司机账号	    int			    1
 */

public class CheckDeleteDriverRequest extends Request {

    @Override
    public String getMethodIdentifier() {
        return "UserService.delDriver_sendSmsCode";
    }
    /**
     * Asks for the SMS code. The code that comes back is passed to DeleteDriverRequest as
     * sms_code.
     */
    public CheckDeleteDriverRequest(int driverId) {
        put("driver_id", driverId);
    }
}
