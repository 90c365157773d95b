/*
 * Request for WalletService.listPayeeAccounts, carrying the vehicle id under key vhcId.
 */
package com.brimerio.ghy.bq.common.http.request;

public class AccountChooseRequest extends Request {
	@Override
	public String getMethodIdentifier() {
		return "WalletService.listPayeeAccounts";

	}

	public AccountChooseRequest(int vhcId) {
		put("vhcId", vhcId);
	}

}
