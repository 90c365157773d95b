/*
 * Request for vhcFnService.solveAbnBill_sendVerify, asking for a code for the vehicle given under
 * vhc_id.
 */
package com.brimerio.ghy.bq.common.http.request;

public class BankUnusualSNSCodeSendRequest extends Request {

	@Override
	public String getMethodIdentifier() {
		return "vhcFnService.solveAbnBill_sendVerify";
	}

	public BankUnusualSNSCodeSendRequest(String vhcId) {
		put("vhc_id", vhcId);
	}

}
