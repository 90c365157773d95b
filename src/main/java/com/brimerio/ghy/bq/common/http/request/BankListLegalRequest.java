/*
 * Request for VhcFnService.listLegal, filtered by the vehicle id vhc_id and a legal_name string.
 */
package com.brimerio.ghy.bq.common.http.request;

public class BankListLegalRequest extends Request {

	@Override
	public String getMethodIdentifier() {
		return "VhcFnService.listLegal";
	}

	public BankListLegalRequest(String vhc_id, String legal_name) {
		put("vhc_id", vhc_id);
		put("legal_name", legal_name);
	}

}
