/*
 * Request for vhcFnService.getAbnBill with the vehicle id under key vhc_id.
 */
package com.brimerio.ghy.bq.common.http.request;

public class BankUnusualOrderRequest extends Request {

	@Override
	public String getMethodIdentifier() {
		return "vhcFnService.getAbnBill";
	}

	public BankUnusualOrderRequest(String vhcId) {
		put("vhc_id", vhcId);
	}

}
