/*
 * Request for AppAgentService.accredit taking an int user id; the agent id goes under key id, not
 * agent_id.
 */
package com.brimerio.ghy.bq.common.http.request;

public class AccreditCancelRequest extends Request {

	@Override
	public String getMethodIdentifier() {
		return "AppAgentService.accredit";
	}

	public AccreditCancelRequest(int userId, String agent_id, boolean accredit,
			String rights) {
		put("user_id", userId);
		put("id", agent_id);
		put("accredit", accredit);
		put("rights", rights);
	}

}
