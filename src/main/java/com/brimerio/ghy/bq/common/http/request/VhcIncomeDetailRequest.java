/*
 * Request for vhcFnService.listVhcInc; the int vhc_id is put under userId and the long order_id
 * under order_id.
 */
package com.brimerio.ghy.bq.common.http.request;

/**
 *@项目名称: BQ  
 *@类名称: VhcIncomeDetailRequest
 *@介绍: 车主收入明细
 */
public class VhcIncomeDetailRequest extends Request{

	@Override
	public String getMethodIdentifier() {
		return "vhcFnService.listVhcInc";
	}

	public VhcIncomeDetailRequest(int vhc_id, long order_id) {
		put("userId", vhc_id);
	    put("order_id", order_id);
	}
}
