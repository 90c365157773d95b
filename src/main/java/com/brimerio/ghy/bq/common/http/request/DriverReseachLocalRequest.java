package com.brimerio.ghy.bq.common.http.request;

/**
 *  请求本地数据特定司机！ 本地列表
 *    接口模块	司机
 *    方法名	userService.searchCarDriver
 *    说明	司机查询
 *    参数类型	参数名称	参数说明
 *
 *    可选参数  realName    姓名
 mobile   手机
 *
 *    返回参数
 *
 *    附加说明：
 * */

public class DriverReseachLocalRequest extends Request {

	/**
	 * Sends empty realName and mobile so the server gets no filter apart from vhcId.
	 */
	public DriverReseachLocalRequest(String vhcId) {
	    put("realName","");
	    put("mobile","");
        put("vhcId",vhcId);
	}

	@Override
	public void setOptionalParams() {
	}


	@Override
	public String getMethodIdentifier() {
		return "userService.searchCarDriver";
	}
}
