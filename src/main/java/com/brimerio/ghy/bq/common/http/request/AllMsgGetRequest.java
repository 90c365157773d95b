/*
 * Request for userService.getVhcInfo by user_id; setOptionalParams is overridden to add nothing.
 */
package com.brimerio.ghy.bq.common.http.request;

public class AllMsgGetRequest extends Request{

	@Override
	public String getMethodIdentifier() {
		return "userService.getVhcInfo";
	}
	
	public AllMsgGetRequest(String user_id) {
		put("user_id", user_id);
	}

	@Override
	public void setOptionalParams() {

	}
	
}
