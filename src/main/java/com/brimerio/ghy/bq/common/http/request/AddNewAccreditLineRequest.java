/*
 * Request for AppAgentService.addHaulway; the start region and end regions are passed as strings
 * under startReg and endRegs, along with user_id and agent_id.
 */
package com.brimerio.ghy.bq.common.http.request;

public class AddNewAccreditLineRequest extends Request {

	@Override
	public String getMethodIdentifier() {
		return "AppAgentService.addHaulway";
	}

	public AddNewAccreditLineRequest(int userId, String agent_id, String startReg,
			String endRegs) {
		put("user_id", userId);
		put("agent_id", agent_id);
		put("startReg", startReg);
		put("endRegs", endRegs);
	}

}
