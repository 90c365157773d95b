/*
 * Request for VhcOilCardService.saveOilCardNew; the card number goes under key no, alongside
 * user_id, main and the SMS code.
 */
package com.brimerio.ghy.bq.common.http.request;

public class AddOilCardRequest extends Request {

	@Override
	public String getMethodIdentifier() {
		return "VhcOilCardService.saveOilCardNew";
	}

	public AddOilCardRequest(int userId, String cardno, int main, String smsCode) {
		put("user_id", userId);
		put("no", cardno);
		put("main", main);
		put("smsCode", smsCode);
	}

}
