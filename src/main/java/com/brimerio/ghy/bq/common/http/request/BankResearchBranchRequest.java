/*
 * Request for vhcFnService.listSubBank, searching by bank and city name; the subBank argument is
 * sent under key subBankName, together with subBankId.
 */
package com.brimerio.ghy.bq.common.http.request;

public class BankResearchBranchRequest extends Request {
	@Override
	public String getMethodIdentifier() {
		return "vhcFnService.listSubBank";
	}

	public BankResearchBranchRequest(String bankName,String cityName,String subBank,int subBankId) {
		put("bankName", bankName);
		put("cityName", cityName);
		put("subBankName", subBank);
		put("subBankId", subBankId);
	}
}
