/*
 * Builds a vehicle location upload whose target method can change after construction. The
 * constructor and setLocation select vhcLocService.addVhcLoc, and setBatchLocations selects
 * vhcLocService.addBatchLoc, so whichever of these runs last decides the call. The three string
 * constants are the values meant for setLocType.
 */
package com.brimerio.ghy.bq.common.http.request;

import com.brimerio.ghy.bq.baidu.lbs.LocationInfo;

import java.util.List;

public class AddVhcLocRequest extends Request {
    
    /**
     * 接收订单
     */
    public final static String RECEIVE_ORDER = "51";
    
    /**
     * 注册更新上传位置
     */
    public final static String REG_DISTRIBUTION = "20";
    
    /**
     * 回单
     */
    public final static String ELECT_BACK = "52";
    
    /**
     * getMethodIdentifier returns this field; every assignment is followed by a put of the same
     * value under methodIdentifier, so the field and the parameter stay equal.
     */
    String method = "vhcLocService.addVhcLoc";  // 默认
    public AddVhcLocRequest (int vhcId, String regId) {
        put ("vhcId", vhcId);
        put ("regId", regId);
        method = "vhcLocService.addVhcLoc";
        put ("methodIdentifier", method);
    }
    @Override
    public String getMethodIdentifier () {
        return method;
    }
    
	public void setLocation(LocationInfo lcInfo) {
		
		put("lng", lcInfo.getLongitude());
		put("lat", lcInfo.getLatitude());
		put("time", lcInfo.getLocationTime());
		put("province", lcInfo.getProvince());
		put("city", lcInfo.getCity());
		put("area", lcInfo.getDistrict());
		put("address", lcInfo.getAddrStr());
		put("speed", lcInfo.getSpeed());
		
		// 单条上传method
		method = "vhcLocService.addVhcLoc";  
		put ("methodIdentifier", method);
	}
	
	/**
	 * @Description: 设置定位类型
	 * @param type 定位类型 RECEIVE_ORDER 接受订单
	 *                    REG_DISTRIBUTION 注册更新
	 *                    ELECT_BACK    电子回单
	 */
	public void setLocType ( String type ) {
	    put ("loc_type", type);
	}
	
	/**
	 * @Description: 设置经纬度
	 * @param lat
	 * @param lng
	 * @param time
	 */
	public void setXY (String lat, String lng, String time) {
	    put ("lat", lat);
	    put ("lng", lng);
	    put ("time", time);
	}
	
	/**
	 * @Description: 设置批量上传数据
	 * @param listLoc
	 */
	public void setBatchLocations (List<LocationInfo> listLoc) {
		 // With a null or empty list no locs key is put, yet the method below still switches to
		 // addBatchLoc.
		 if (listLoc != null && listLoc.size() > 0) {
			 StringBuffer strLoc = new StringBuffer ();
			 for (LocationInfo loc : listLoc) {
				 // Each entry is followed by a semicolon, so two locations a and b give "a;b;",
				 // with a trailing separator.
				 strLoc.append(loc.toLocsString() + ";");
			 }
			 put("locs", strLoc);
		 }
		// 批量上传method
		method = "vhcLocService.addBatchLoc";  
		put ("methodIdentifier", method);
	}
}
