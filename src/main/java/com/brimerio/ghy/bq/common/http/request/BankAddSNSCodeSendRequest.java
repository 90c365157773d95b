/*
 * Request for vhcFnService.requestVerify, asking for a verification code for the vehicle given as
 * vhcId.
 */
package com.brimerio.ghy.bq.common.http.request;

public class BankAddSNSCodeSendRequest extends Request {

	@Override
	public String getMethodIdentifier() {
		return "vhcFnService.requestVerify";
	}

	public BankAddSNSCodeSendRequest(String vhcId) {
		put("vhcId", vhcId);
	}

}
