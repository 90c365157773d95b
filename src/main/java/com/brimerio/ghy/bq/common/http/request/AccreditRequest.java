/*
 * Request for AppAgentService.accredit, with the same method and keys as AccreditCancelRequest
 * except that the user id arrives here as a String.
 */
package com.brimerio.ghy.bq.common.http.request;

public class AccreditRequest extends Request {

	@Override
	public String getMethodIdentifier() {
		return "AppAgentService.accredit";
	}

	public AccreditRequest(String user_id, String agent_id, boolean accredit, String rights) {
		put("user_id", user_id);
		put("id", agent_id);
		put("accredit", accredit);
		put("rights", rights);
	}

}
