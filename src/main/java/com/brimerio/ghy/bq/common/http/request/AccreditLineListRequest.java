/*
 * Request for AppAgentService.listHaulway, keyed by user_id and agent_id, whereas the delete
 * request uses id.
 */
package com.brimerio.ghy.bq.common.http.request;

public class AccreditLineListRequest extends Request {

	@Override
	public String getMethodIdentifier() {
		return "AppAgentService.listHaulway";
	}

	public AccreditLineListRequest(int userId, String agent_id) {
		put("user_id", userId);
		put("agent_id", agent_id);
	}

}
