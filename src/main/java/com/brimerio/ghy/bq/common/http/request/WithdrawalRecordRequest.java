/*
 * Request for UserService.takeOutList; the id argument is put under payeeId, and startTime and
 * endTime are put as strings under their own names.
 */
package com.brimerio.ghy.bq.common.http.request;

/**  
 *@项目名称: BQ  
 *@类名称: WithdrawalRecordRequest
 *@介绍: 提现记录
 */
public class WithdrawalRecordRequest extends Request{
	@Override
	public String getMethodIdentifier() {
		return "UserService.takeOutList";
	}
	
	public WithdrawalRecordRequest(String id,String startTime,String endTime) {
        put("payeeId", id);
        put("startTime", startTime);
        put("endTime", endTime);
    }

}
