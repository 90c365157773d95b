package com.brimerio.ghy.bq.common.http.request;

/**
 *接口模块	司机
 *    方法名	vhcService.getDriverLics
 *    说明	 获取证件
 *    参数类型	参数名称	参数说明
 *    请求参数	"driverId"	String类型
 */

public class DriverCarCardGetRequest extends Request {

    //司机信息
    public DriverCarCardGetRequest(String driverId) {
        put("driverId", driverId);
    }

    /**
     * Empty, so only driverId is sent.
     */
    @Override
    public void setOptionalParams() {
    }


    @Override
    public String getMethodIdentifier() {
        return "vhcService.getDriverLics";
    }
}
