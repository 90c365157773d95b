/*
 * Builds a vhcRegionService.delCity call; unlike addCity, it sends user_id and a single cityId,
 * both as strings.
 */
package com.brimerio.ghy.bq.common.http.request;

/**
 * 删除车辆可下单城市
 */

public class DriverDelCityRequest extends Request {

	public DriverDelCityRequest(String user_id, String cityId) {
		put("user_id", user_id);
		put("cityId", cityId);
	}

	@Override
	public String getMethodIdentifier() {
		return "vhcRegionService.delCity";
	}

}
