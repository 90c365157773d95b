/*
 * Request for UserService.checkPayeeMoney whose only parameter is the string id, put under the key
 * id.
 */
package com.brimerio.ghy.bq.common.http.request;

/**  
 *@项目名称: BQ  
 *@类名称: WalletBalanceRequest
 *@介绍: 钱包余额
 */
public class WalletBalanceRequest extends Request{
	@Override
	public String getMethodIdentifier() {
		return "UserService.checkPayeeMoney";
	}
	
	public WalletBalanceRequest(String id) {
        put("id", id);
    }

}
