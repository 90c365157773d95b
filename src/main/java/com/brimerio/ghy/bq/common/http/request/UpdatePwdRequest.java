/*
 * Request for userService.updatePassword whose constructor puts userId, password and newPassword,
 * all strings, under keys of the same names.
 */
package com.brimerio.ghy.bq.common.http.request;

/**  
 *@项目名称: BQ  
 *@类名称: UpdatePwdRequest
 *@介绍: 修改密码
 */
public class UpdatePwdRequest extends Request {
    @Override
    public String getMethodIdentifier() {
        return "userService.updatePassword";
    }

    public UpdatePwdRequest(String userId,String password, String newPassword) {
    	put("userId", userId);
    	put("password", password);
        put("newPassword", newPassword);
    }
}
