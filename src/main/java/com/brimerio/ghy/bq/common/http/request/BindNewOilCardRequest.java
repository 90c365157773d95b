/*
 * Request for VhcOilCardService.bindNewOilCard, sending only the card number under key no.
 */
package com.brimerio.ghy.bq.common.http.request;

public class BindNewOilCardRequest extends Request {

	@Override
	public String getMethodIdentifier() {
		return "VhcOilCardService.bindNewOilCard";
	}

	public BindNewOilCardRequest( String cardno) {
		put("no", cardno);
	}

}
