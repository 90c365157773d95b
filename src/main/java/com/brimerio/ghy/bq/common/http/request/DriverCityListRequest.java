/*
 * Builds a vhcRegionService.getCityList call whose only parameter is the integer user id under
 * "user_id".
 */
package com.brimerio.ghy.bq.common.http.request;

/**
 * 接口	车辆可操作城市列表
 vhcRegionService.getCityList
 *  请求参数
 user_id
 param
 * */

public class DriverCityListRequest extends Request {

	public DriverCityListRequest(int userId) {
        put("user_id", userId);
	}

	@Override
	public String getMethodIdentifier() {
		return "vhcRegionService.getCityList";
	}

}
