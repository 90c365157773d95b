/*
 * Request for vhcService.getVhcLics by the vehicle id vhcId; setOptionalParams is overridden to
 * add nothing.
 */
package com.brimerio.ghy.bq.common.http.request;

public class CarCardGetRequest extends Request {

	@Override
	public String getMethodIdentifier() {
		return "vhcService.getVhcLics";
	}

	@Override
	public void setOptionalParams() {

	}

	public CarCardGetRequest (String vhcId) {
		put("vhcId", vhcId);
	}

}
