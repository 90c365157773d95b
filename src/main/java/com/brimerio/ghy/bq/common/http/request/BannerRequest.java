/*
 * Request for AppService.listAppBroadCast; it puts no parameters of its own.
 */
package com.brimerio.ghy.bq.common.http.request;

public class BannerRequest extends Request {

	@Override
	public String getMethodIdentifier() {
		return "AppService.listAppBroadCast";
	}

}
