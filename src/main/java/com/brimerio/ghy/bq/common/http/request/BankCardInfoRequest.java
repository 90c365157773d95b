/*
 * Request for vhcFnService.getAccountByVhc; the vehicle id argument is sent under key user_id.
 */
package com.brimerio.ghy.bq.common.http.request;

public class BankCardInfoRequest extends Request {

	@Override
	public String getMethodIdentifier() {
		return "vhcFnService.getAccountByVhc";
	}

	public BankCardInfoRequest(String vhcId) {
		put("user_id", vhcId);
	}

}
