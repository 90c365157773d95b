/*
 * Request for vhcService.getVhcAndDriverLics, sending both driverId and vhcId; setOptionalParams
 * is overridden to add nothing.
 */
package com.brimerio.ghy.bq.common.http.request;

public class CarDriverGetRequest extends Request {

	@Override
	public String getMethodIdentifier() {
		return "vhcService.getVhcAndDriverLics";
	}

	@Override
	public void setOptionalParams() {

	}

	public CarDriverGetRequest (String vhcId,String driverId) {
		put("driverId", driverId);
		put("vhcId", vhcId);
	}

}
