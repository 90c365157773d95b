/*
 * Request for vhcFnService.solveAbnBill_checkLock; the lock code goes under key lock, together
 * with the vehicle id vhc_id.
 */
package com.brimerio.ghy.bq.common.http.request;

public class BankUnusualLockCodeCheckRequest extends Request {

	@Override
	public String getMethodIdentifier() {
		return "vhcFnService.solveAbnBill_checkLock";
	}

	public BankUnusualLockCodeCheckRequest(String lockCode ,String vhc_id) {
		put("lock", lockCode);
		put("vhc_id", vhc_id);
	}

}
