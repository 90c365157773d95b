/*
 * Builds a vhcRegionService.addCity call; the vehicle id and the city ids both go out as strings,
 * with cityIds as one string value.
 */
package com.brimerio.ghy.bq.common.http.request;

/**
 * 接口 请求司机可下单城市
 */

public class DriverAddCityRequest extends Request {

	public DriverAddCityRequest(String vhcId, String cityIds) {
        put("vhcId", vhcId);
        put("cityIds",cityIds);
	}

	@Override
	public String getMethodIdentifier() {
		return "vhcRegionService.addCity";
	}

}
