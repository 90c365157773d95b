/*
 * Request for vhcFnService.saveEbank that copies a BankItemInfo's card fields into parameters and
 * adds the user id, which is passed separately.
 */
package com.brimerio.ghy.bq.common.http.request;

import com.brimerio.ghy.bq.entity.BankItemInfo;

public class BankBindCardRequest extends Request {
	private static final String TAG = BankBindCardRequest.class
			.getSimpleName();

	@Override
	public String getMethodIdentifier() {
		return "vhcFnService.saveEbank";
	}

	/**
	 * BankInput is dereferenced for every field, so passing null throws a NullPointerException at
	 * the first put; getBank is sent under bank_name.
	 */
	public BankBindCardRequest(BankItemInfo BankInput, int user_id) {
		put("ebank_id", BankInput.getEbank_id());
		put("user_id", user_id);
		put("card_user", BankInput.getCard_user());
		put("card_no", BankInput.getCard_no());
		put("bank_name", BankInput.getBank());
		put("province", BankInput.getProvince());
		put("city",BankInput.getCity());
		put("card_site", BankInput.getCard_site());
		put("flag", BankInput.getFlag());
	}
}
