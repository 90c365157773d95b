/*
 * Keeps an app traffic count, an overall count, a start time, an int id and an open flag in mKV
 * under TRAFFIC_INFO_KV. The getters pass 0, an empty string, 0 or false as defaults.
 */
package com.brimerio.ghy.bq.db.sharedpreferences;

import android.content.Context;

public class KVTraffic {
	private KV mKV;

	public KVTraffic(Context context) {
		mKV = new KV(context, KVConstants.TrafficKV.TRAFFIC_INFO_KV);
	}

	public void saveTraffic(long traffic_app, long traffic_all, String start_time) {
		// The three values are put and committed one at a time rather than in one batch.
		mKV.put(KVConstants.TrafficKV.TRAFFIC_APP, traffic_app).commit();
		mKV.put(KVConstants.TrafficKV.TRAFFIC_ALL, traffic_all).commit();
		mKV.put(KVConstants.TrafficKV.TRAFFIC_START_TIME, start_time).commit();
	}

	public long getTrafficApp() {
		return mKV.getLong(KVConstants.TrafficKV.TRAFFIC_APP, 0L);
	}

	public long getTrafficAll() {
		return mKV.getLong(KVConstants.TrafficKV.TRAFFIC_ALL, 0L);
	}

	public String getStartTime() {
		return mKV.getString(KVConstants.TrafficKV.TRAFFIC_START_TIME, "");
	}
	
	public void setAppId(int id) {
		mKV.put(KVConstants.TrafficKV.APP_ID, id).commit();
	}
	
	public int getAppId() {
		return mKV.getInt(KVConstants.TrafficKV.APP_ID, 0);
	}

	public void setOpenFlag(boolean yes) {
		mKV.put(KVConstants.TrafficKV.TRAFFIC_OPEN_FLAG, yes).commit();
	}
	
	public boolean getOpenFlag(){
		return mKV.getBoolean(KVConstants.TrafficKV.TRAFFIC_OPEN_FLAG, false);
	}
}
