package com.brimerio.ghy.bq.common.http.request;

/**
 *@项目名称: BQ  
 *@类名称: VhcIncomeRequest
 *@介绍: 车主收入账单
 */
public class VhcIncomeRequest extends Request{
	@Override
	public String getMethodIdentifier() {
		return "vhcFnService.getVhcIncome";
	}

	/**
	 * The vhc_id argument is sent under the key "userId".
	 */
	public VhcIncomeRequest(int vhc_id) {
	    put("userId", vhc_id);
	}
}
