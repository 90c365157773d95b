/*
 * Request for AppAgentService.deleteHaulway; the agent id is sent under key id and the user id
 * under user_id.
 */
package com.brimerio.ghy.bq.common.http.request;

public class AccreditLineDeleteRequest extends Request {

	@Override
	public String getMethodIdentifier() {
		return "AppAgentService.deleteHaulway";
	}

	public AccreditLineDeleteRequest(String agent_id, int user_id) {
		put("id", agent_id);
		put("user_id", user_id);
	}

}
