/*
 * Request for AppAgentService.listAgent; the long cardno argument is sent under key rownum, next
 * to user_id and load_size.
 */
package com.brimerio.ghy.bq.common.http.request;

/**
 * @ClassName: CarnetListRequest
 * @Description: 个人名片列表
 * 
 */
public class CarnetListRequest extends Request{
	
	@Override
	public String getMethodIdentifier() {
		return "AppAgentService.listAgent";
	}
	
	public CarnetListRequest(int userId,long cardno,int load_size) {
		put("user_id", userId);
		put("rownum", cardno);
		put("load_size", load_size);
	}
}
