/*
 * Request for vhcFnService.solveAbnBill, sending vhc_id, driver_id, account_id and ids.
 */
package com.brimerio.ghy.bq.common.http.request;

import android.text.TextUtils;

public class BankUnusualBindCardRequest extends Request {

	@Override
	public String getMethodIdentifier() {
		return "vhcFnService.solveAbnBill";
	}

	public BankUnusualBindCardRequest(String vhcId, String driverId,String account_id,String ids) {
		put("vhc_id", vhcId);
		// A null or empty driverId is sent as the number 0; otherwise the string is sent as given.
		if(TextUtils.isEmpty(driverId)) {
			put("driver_id", 0);
		}else {
			put("driver_id", driverId);
		}
		put("account_id", account_id);
		put("ids",ids);
	}

}
