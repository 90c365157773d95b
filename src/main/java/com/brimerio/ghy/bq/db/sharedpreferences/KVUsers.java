/*
 * Holds data for the logged-in user in mKV, opened under USER_INFO_KV with
 * Context.MODE_MULTI_PROCESS. It covers user and late-order JSON, vehicle and push ids, car
 * number, driver data, location strings, the current city and the ids of notice dialogs. Every
 * getter passes an empty string or 0 as its default. The two notice lists are comma-separated id
 * strings that grow by one id per save call.
 */
package com.brimerio.ghy.bq.db.sharedpreferences;

import android.content.Context;

public class KVUsers {
	private KV mKV;

	public KVUsers(Context context) {
		mKV = new KV(context, KVConstants.USER_INFO_KV, Context.MODE_MULTI_PROCESS);
	}

	public void saveUser(String userJson) {
		mKV.put(KVConstants.USER_INFO_KEY, userJson).commit();
	}

	public String getUser() {
		return mKV.getString(KVConstants.USER_INFO_KEY, "");
	}

	public void removeUser() {
		mKV.remove(KVConstants.USER_INFO_KEY);
	}

	public void setVhcId(int vhcId) {
		mKV.put(KVConstants.USER_INFO_VHC_ID, vhcId).commit();
	}

	public int getVhcId() {
		return mKV.getInt(KVConstants.USER_INFO_VHC_ID, 0);
	}

	public void setPushId(String userId) {
		mKV.put(KVConstants.USER_INFO_PUSH_ID, userId).commit();
	}

	public String getPushId() {
		return mKV.getString(KVConstants.USER_INFO_PUSH_ID, "");
	}

	/**
	 * 注销
	 */
	public void logOut() {
		// Only the user JSON and the push id are removed. Vehicle id, car number, driver data,
		// notice lists and location values stay stored.
		mKV.remove(KVConstants.USER_INFO_KEY);
		mKV.remove(KVConstants.USER_INFO_PUSH_ID);
		getPushId();
		System.out.println();
	}

	public String getCarNo() {
		return mKV.getString(KVConstants.USER_INFO_CARNO_KEY, "");
	}

	public void saveCarNo(String carNo) {
		mKV.put(KVConstants.USER_INFO_CARNO_KEY, carNo).commit();
	}

	public String getCacheLateOrder() {
		return mKV.getString(KVConstants.USER_INFO_LATEORDER_KEY, "");
	}

	public void saveCachegetLateOrder(String userJson) {
		mKV.put(KVConstants.USER_INFO_LATEORDER_KEY, userJson).commit();
	}

	/**
	 * 根据手机查询本地司机信息的数据
	 */
	public String getDriverByPhone() {
		String orderJson = mKV.getString(
				KVConstants.DriverKV.CARDRIVER_BYPHONE_KV, "");
		// The by-phone entry is removed right after reading, so it is returned once.
		// getLocalDrivers leaves CARDRIVER_LOCAL in place.
		mKV.remove(KVConstants.DriverKV.CARDRIVER_BYPHONE_KV);
		return orderJson;
	}

	/**
	 * 添加根据手机查询本地司机信息的数据 需唯一
	 */
	public void saveDriverByPhone(String carNo) {
		mKV.put(KVConstants.DriverKV.CARDRIVER_BYPHONE_KV, carNo).commit();
	}

	/**
	 * 本地司机信息的数据
	 */
	public String getLocalDrivers() {
		String orderJson = mKV.getString(KVConstants.DriverKV.CARDRIVER_LOCAL,
				"");
		return orderJson;
	}

	/**
	 * 保存本地司机信息的数据 需唯一
	 */
	public void saveLocalDrivers(String carNo) {
		mKV.put(KVConstants.DriverKV.CARDRIVER_LOCAL, carNo).commit();
	}
	
	/**
	 * 弹框数据
	 */
	public String getNoticeS() {
		String orderJson = mKV.getString(KVConstants.USER_INFO_NOTICES,
				"");
		return orderJson;
	}

	/**
	 * 保存弹框数据的id
	 */
	public void saveNoticeS(int id) {
		String ids= getNoticeS();
		// Builds the list by appending: starting empty, id 5 gives "5", then id 7 gives "5,7".
		// There is no duplicate check, so saving 5 again gives "5,7,5".
		if(ids.equals(""))
			ids=""+id;
		else
			ids=ids+","+id;
		mKV.put(KVConstants.USER_INFO_NOTICES, ids).commit();
	}
	
	/**
	 * 删除弹框数据
	 */
	public void delNoticeS() {
	    mKV.remove(KVConstants.USER_INFO_NOTICES);
	}
	
	
	/**
	 * 登录弹框数据
	 */
	public String getLNoticeS() {
		String orderJson = mKV.getString(KVConstants.USER_INFO_LOGIN_NOTICES,
				"");
		return orderJson;
	}

	/**
	 * 保存登录弹框数据的id
	 */
	public void saveLNoticeS(int id) {
		String ids= getLNoticeS();
		// Same append scheme as saveNoticeS but under the login-notice key, so the two lists grow
		// separately and are cleared by different methods.
		if(ids.equals(""))
			ids=""+id;
		else
			ids=ids+","+id;
		mKV.put(KVConstants.USER_INFO_LOGIN_NOTICES, ids).commit();
	}
	
	/**
	 * 删除登录弹框数据
	 */
	public void delLNoticeS() {
	    mKV.remove(KVConstants.USER_INFO_LOGIN_NOTICES);
	}
	
	public void saveGPSXY(String xy){
		// GPSXY and LocationXY are separate keys, so the two coordinate strings are saved and read
		// independently.
		mKV.put(KVConstants.GPSXY, xy).commit();
	}
	public String getGPSXY(){
		return mKV.getString(KVConstants.GPSXY, "");
	}
	public void saveLocationXY(String xy){
		mKV.put(KVConstants.LocationXY, xy).commit();
	}
	public String getLocationXY(){
		return mKV.getString(KVConstants.LocationXY, "");
	}
	
	public String getCurrentCityCode() {
		return mKV.getString(KVConstants.Current_City_Code, "");
	}

	public void setCurrentCityCode(String code) {
		mKV.put(KVConstants.Current_City_Code, code).commit();
	}

	public String getCurrentCity() {
		return mKV.getString(KVConstants.Current_City_Name, "");
	}

	public void setCurrentCity(String city_name) {
		mKV.put(KVConstants.Current_City_Name, city_name).commit();
	}
	
	public String getCurrentAddress() {
		return mKV.getString(KVConstants.Current_Address, "");
	}

	public void setCurrentAddress(String city_name) {
		mKV.put(KVConstants.Current_Address, city_name).commit();
	}
}
