/*
 * Request for vhcFnService.getVhcIncDtl; the vhc_id argument is sent under key userId, together
 * with order_id.
 */
package com.brimerio.ghy.bq.common.http.request;

public class BillingDetailsRequest extends Request {

	@Override
	public String getMethodIdentifier() {
		return "vhcFnService.getVhcIncDtl";
	}

	public BillingDetailsRequest(int vhc_id, long order_id) {
		put("userId", vhc_id);
		put("order_id", order_id);
	}

}
