/*
 * Request bound to userService.verifyDriRegeditCode whose constructor puts the mobile and code
 * strings under the keys mobile and code.
 */
package com.brimerio.ghy.bq.common.http.request;

/**  
 *@项目名称: BQ  
 *@类名称: VerifyDriRegeditCodeRequest
 *@介绍: 验证司机注册码
 */
public class VerifyDriRegeditCodeRequest extends Request {

	@Override
	public String getMethodIdentifier() {
		return "userService.verifyDriRegeditCode";
	}

	public VerifyDriRegeditCodeRequest(String mobile, String code) {
		put("mobile", mobile);
		put("code", code);
	}

}
