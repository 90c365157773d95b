/*
 * Request for UserService.savePayee; the vehicle id is put under key vhc, and the six strings
 * under their parameter names.
 */
package com.brimerio.ghy.bq.common.http.request;

public class AddPayeeInfoRequest extends Request {

	@Override
	public String getMethodIdentifier() {
		return "UserService.savePayee";
	}

	public AddPayeeInfoRequest(int vhcId, String payeeName, String mobile, String identityCardNo,String frontFile,
			String contraryFile,String checked) {
		put("vhc", vhcId);
		put("payeeName", payeeName);
		put("mobile", mobile);
		put("identityCardNo", identityCardNo);
		put("frontFile", frontFile);
		put("contraryFile", contraryFile);
		put("checked", checked);
	}
}
