/*
 * Request for AppAgentService.getAgentInfo, identifying the entry by user_id and agent_id.
 */
package com.brimerio.ghy.bq.common.http.request;

public class CarnetDetailRequest extends Request {

	@Override
	public String getMethodIdentifier() {
		return "AppAgentService.getAgentInfo";
	}

	public CarnetDetailRequest(int userId,String agent_id) {
		put("user_id", userId);
		put("agent_id", agent_id);
	}
	
}
