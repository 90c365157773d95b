/*
 * Request for vhcFnService.getAbnBillDetail, carrying only the vehicle id under key vhc_id.
 */
package com.brimerio.ghy.bq.common.http.request;

public class BankUnusualOrderListRequest extends Request {

	@Override
	public String getMethodIdentifier() {
		return "vhcFnService.getAbnBillDetail";
	}

	public BankUnusualOrderListRequest(String vhcId) {
		put("vhc_id", vhcId);
	}

}
