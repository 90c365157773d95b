/*
 * Request for VhcOilCardService.verifyCode that puts type, user id and code as strings, with the
 * uid argument sent under the key user_id.
 */
package com.brimerio.ghy.bq.common.http.request;

/**  
 *@项目名称: BQ  
 *@类名称: VerifyOilBindCodeRequest
 *@介绍: 验证绑定码
 */
public class VerifyOilBindCodeRequest extends Request {
	@Override
	public String getMethodIdentifier() {
		return "VhcOilCardService.verifyCode";
	}

	public VerifyOilBindCodeRequest(String type, String uid, String code) {
		put("type", type);
		put("user_id", uid);
		put("code", code);
	}
}
