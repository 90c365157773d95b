/*
 * Request for VhcFnService.getEbank, fetching one card by an ebank_id passed as a string.
 */
package com.brimerio.ghy.bq.common.http.request;

public class BankDetailRequest extends Request {

	@Override
	public String getMethodIdentifier() {
		return "VhcFnService.getEbank";
	}

	public BankDetailRequest(String ebank_id) {
		put("ebank_id", ebank_id);
	}

}
