/*
 * Request for vhcFnService.solveAbnBill_checkVerify, sending the vehicle id as vhc_id and the
 * entered code as verify.
 */
package com.brimerio.ghy.bq.common.http.request;

public class BankUnusualSNSCodeCheckRequest extends Request {

	@Override
	public String getMethodIdentifier() {
		return "vhcFnService.solveAbnBill_checkVerify";
	}

	public BankUnusualSNSCodeCheckRequest(String vhcId,String verify) {
		put("vhc_id", vhcId);
		put("verify", verify);
	}

}
