package com.brimerio.ghy.bq.common.http.request;

/**
 * 更换收款人
 * method=WalletService.changePayee
 参数列表  返回值-data
 参数类型	参数名称	参数说明
 请求参数  "ids"    订单id"
 pwd    登录密码
 附加说明：

 1.	参数和返回值说明参照接口标准；
 methodIdentifier：WalletService.changePayee
 */

public class ChangeAccountRequest extends Request {

	@Override
	public String getMethodIdentifier() {
		return "WalletService.changePayee";
	}
	/**
	 * Sends the order ids, payee id, vehicle id, login password and GPS coordinates to
	 * WalletService.changePayee.
	 */
	public ChangeAccountRequest(String ids,int payeeId,int vhcId,String pwd,String gpsX,String gpsY) {
			put("ids", ids);
			put("payeeId", payeeId);
			put("vhcId", vhcId);
			put("pwd", pwd);
		put("gpsX", gpsX);
		put("gpsY", gpsY);
	}

}
