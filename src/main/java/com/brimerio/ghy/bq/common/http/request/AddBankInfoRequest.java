/*
 * Request for UserService.addBankCard; the seven constructor arguments go in under keys spelled
 * exactly like the parameter names, so renaming a key changes what the server receives.
 */
package com.brimerio.ghy.bq.common.http.request;

public class AddBankInfoRequest extends Request {

	@Override
	public String getMethodIdentifier() {
		return "UserService.addBankCard";
	}

	public AddBankInfoRequest(int payeeId, int bankdId,int city,int province,String bankName,String bankNo,String accountName ) {
		put("payeeId", payeeId);
		put("bankdId", bankdId);
		put("city", city);
		put("province",province);
		put("bankName",bankName);
		put("bankNo",bankNo);
		put("accountName",accountName);
	}
}
