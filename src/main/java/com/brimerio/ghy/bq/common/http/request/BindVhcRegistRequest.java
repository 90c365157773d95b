/*
 * Request for JPushRegistService.bindVhcRegistReg that sends userId, vhcId and regId, and then
 * optionally the location through putLocation.
 */
package com.brimerio.ghy.bq.common.http.request;

import com.brimerio.ghy.bq.baidu.lbs.LocationInfo;

/**
 * 绑定车辆和RegId
 */
public class BindVhcRegistRequest extends Request {
	
	public BindVhcRegistRequest(long usrId, long vhcId, String regId) {
		put ("userId", usrId);
		put ("vhcId", vhcId);
        put ("regId", regId);
	}

	@Override
	public String getMethodIdentifier() {
		return "JPushRegistService.bindVhcRegistReg";
	}
	
	/**
	 * 设置当前定位信息，为空时各项传空串
	 * 
	 * @param lcInfo
	 */
	public void putLocation(LocationInfo lcInfo) {
		// With no location every key is still put as an empty string, so the same key set is
		// always sent.
		if (lcInfo == null) {
			put("province", "");
			put("city", "");
			put("area", "");
			put("lng", "");
			put("lat", "");
			put("addresss", "");
		} else {
			put("province", lcInfo.getProvince() == null ? "" : lcInfo.getProvince());
			put("city", lcInfo.getCity() == null ? "" : lcInfo.getCity());
			put("area", lcInfo.getDistrict()== null ? "" : lcInfo.getDistrict());
			// A coordinate of exactly 0.0 counts as unset and is sent as an empty string; any
			// other value is sent as the double.
			put("lng",lcInfo.getLongitude()== 0.0 ? "" : lcInfo.getLongitude());
			put("lat",lcInfo.getLatitude()== 0.0 ? "" : lcInfo.getLatitude());
			put("addresss", lcInfo.getAddrStr() == null ? "" : lcInfo.getAddrStr());
		}
		
	}
    
}
