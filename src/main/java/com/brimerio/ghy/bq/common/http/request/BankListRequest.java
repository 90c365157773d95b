/*
 * Request for AppBdService.findBankList; it puts no parameters of its own.
 */
package com.brimerio.ghy.bq.common.http.request;

public class BankListRequest extends Request {

	@Override
	public String getMethodIdentifier() {
		return "AppBdService.findBankList";
	}

}
