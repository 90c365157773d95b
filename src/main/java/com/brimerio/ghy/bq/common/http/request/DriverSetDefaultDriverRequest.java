package com.brimerio.ghy.bq.common.http.request;

/**
 * 抢单与货源为用户之间切换账号
 * 接口模块	司机
 *    方法名	userService.vhcChoiceDriver
 *    说明	司机查询
 *    参数类型	参数名称	参数说明
 *
 *    可选参数  vhcId       汽车id"
 driverId     司机ID
 *
 *    返回参数
 *
 *    附加说明：
 */

public class DriverSetDefaultDriverRequest extends Request {

	/**
	 * addFlag is sent as a boolean next to the vehicle and driver.
	 */
	public DriverSetDefaultDriverRequest(String vhcId,String driverId,boolean addFlag) {
        put("vhcId",vhcId);
        put("driverId",driverId);
	    put("addFlag",addFlag);
	}

	@Override
	public void setOptionalParams() {
	}


	@Override
	public String getMethodIdentifier() {
		return "userService.vhcChoiceDriver";
	}
}
