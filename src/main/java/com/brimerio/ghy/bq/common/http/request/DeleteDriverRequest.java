package com.brimerio.ghy.bq.common.http.request;

/**
 * 接口名称	UserService.deleteDriver
 接口描述	删除司机信息
 *    参数名	    备注	    // 类型	        不填默认值	    必填
 user_id	userId	    int			    1
 driver_id	司机账号	    int			    1
 sms_code	短信验证码	    String			1
 */

public class DeleteDriverRequest extends Request {

    @Override
    public String getMethodIdentifier() {
        return "UserService.deleteDriver";
    }
    /**
     * driverId is a String here, although CheckDeleteDriverRequest sends it as an int.
     */
    public DeleteDriverRequest(int userId, String driverId, String smsCode) {
        put("user_id", userId);
        put("driver_id", driverId);
        put("sms_code", smsCode);
    }
}
