/*
 * Builds the request for walletService.getModifyAccRecDetail, carrying a single record id.
 */
package com.brimerio.ghy.bq.module.fnbill;

import com.brimerio.ghy.bq.common.http.request.Request;

public class AccountDetailRequest extends Request {
	@Override
	public String getMethodIdentifier() {
		return "walletService.getModifyAccRecDetail";
	}
	public AccountDetailRequest(long id) {
		put("id", id);
	}

}
