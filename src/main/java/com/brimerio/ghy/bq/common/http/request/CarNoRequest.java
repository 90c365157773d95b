/*
 * Request for dictionaryService.getCarNo; it puts no parameters of its own.
 */
package com.brimerio.ghy.bq.common.http.request;

public class CarNoRequest extends Request {

	@Override
	public String getMethodIdentifier() {
		return "dictionaryService.getCarNo";
	}

}
