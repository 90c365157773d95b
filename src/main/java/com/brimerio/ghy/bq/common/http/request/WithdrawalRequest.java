/*
 * Request for UserService.withDrawalPayee carrying bankAcctId, amount and payeeId, all as strings,
 * so any formatting of the amount is done by the caller.
 */
package com.brimerio.ghy.bq.common.http.request;

/**  
 *@项目名称: BQ  
 *@类名称: WithdrawalRequest
 *@介绍: 提现
 */
public class WithdrawalRequest extends Request{
	@Override
	public String getMethodIdentifier() {
		return "UserService.withDrawalPayee";
	}
	
	public WithdrawalRequest(String bankAcctId,String amount,String payeeId) {
        put("bankAcctId", bankAcctId);
        put("amount", amount);
        put("payeeId", payeeId);
    }

}
