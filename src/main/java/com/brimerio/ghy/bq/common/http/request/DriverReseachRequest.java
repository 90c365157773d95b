package com.brimerio.ghy.bq.common.http.request;

import android.text.TextUtils;

/**
 *  请求特定司机
 *    接口模块	司机
 *    方法名	vhcService.searchCarDriver
 *    说明	司机查询
 *    参数类型	参数名称	参数说明
 *
 *    可选参数  driverName    姓名
 mobile   手机
 authTime  输入日期
 身份证验证  认证：state:4 提交:state:2  未通过：state:5   通过：state:3
 设备验证    认证：state:4 提交:state:2  未通过：state:5   通过：state:3
 *
 *    返回参数
 *
 *    附加说明：
 * */

public class DriverReseachRequest extends Request {

	/**
	 * Looks up one driver bound to a vehicle.
	 */
	public DriverReseachRequest(String vhcId, String driverId) {
        put("vhcId",vhcId);
        put("driverId",driverId);
	}

	/**
	 * Each filter is added only when it is set, that is a non-empty name or mobile, or an id above
	 * 0. With none set the request carries no parameters.
	 */
	public DriverReseachRequest(String realName,String mobile, int id) {
	    if(!TextUtils.isEmpty(realName))
	        put("driverName", realName);
        if(!TextUtils.isEmpty(mobile))
		put("mobile", mobile);
	    if(id>0)
		put("id",id);
	}

	@Override
	public void setOptionalParams() {
	}


	@Override
	public String getMethodIdentifier() {
		return "vhcService.searchCarDriver";
	}
}
