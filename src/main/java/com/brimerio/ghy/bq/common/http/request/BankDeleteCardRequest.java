/*
 * Request for vhcFnService.deleteEBank, identifying the card by a long ebank_id together with the
 * int user_id.
 */
package com.brimerio.ghy.bq.common.http.request;

public class BankDeleteCardRequest extends Request {
	private static final String TAG = BankDeleteCardRequest.class
			.getSimpleName();

	@Override
	public String getMethodIdentifier() {
		return "vhcFnService.deleteEBank";
	}

	public BankDeleteCardRequest(long ebank_id, int user_id) {
		put("ebank_id", ebank_id);
		put("user_id", user_id);
	}
}
