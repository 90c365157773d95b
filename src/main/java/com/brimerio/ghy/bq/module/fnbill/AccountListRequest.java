/*
 * Builds the request for walletService.listModifyAccRecords, sending user_id, index and load_size
 * exactly as passed in.
 */
package com.brimerio.ghy.bq.module.fnbill;

import com.brimerio.ghy.bq.common.http.request.Request;

public class AccountListRequest extends Request {
	@Override
	public String getMethodIdentifier() {
		return "walletService.listModifyAccRecords";
	}
	public AccountListRequest(int userId,long index, long load_size)
	{
		put("user_id", userId);
		put("index", index);
		put("load_size", load_size);
	}

}
