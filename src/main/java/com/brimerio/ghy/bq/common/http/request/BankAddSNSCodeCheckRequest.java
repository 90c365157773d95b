/*
 * Request for vhcFnService.checkVerify, sending the vehicle id and the entered code under vhcId
 * and verify.
 */
package com.brimerio.ghy.bq.common.http.request;

public class BankAddSNSCodeCheckRequest extends Request {

	@Override
	public String getMethodIdentifier() {
		return "vhcFnService.checkVerify";
	}

	public BankAddSNSCodeCheckRequest(String vhcId,String verify) {
		put("vhcId", vhcId);
		put("verify", verify);
	}

}
