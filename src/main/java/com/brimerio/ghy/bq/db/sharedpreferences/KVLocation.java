/*
 * Records two timestamps as longs in mKV: the last location time and the last batch time. A null
 * time returns false before anything is written; otherwise the result of commit is returned. Both
 * getters pass 0 as their default.
 */
package com.brimerio.ghy.bq.db.sharedpreferences;

import android.content.Context;

public class KVLocation {
	private KV mKV;

	public KVLocation(Context context) {
		mKV = new KV(context, KVConstants.LocationKV.LOCATION_INFO_KV);
	}

	public boolean saveLocationTime(Long time) {
		if (time == null) {
			return false;
		}
		return mKV.put(KVConstants.LocationKV.LOCATION_TIME, time).commit();
	}

	public Long getLastLocTime() {
		return mKV.getLong(KVConstants.LocationKV.LOCATION_TIME, 0L);
	}

	public void clearLocation() {
		mKV.clear();
	}

	public Long getLastBatchTime() {
		return mKV.getLong(KVConstants.LocationKV.LOCATION_BATCH_TIME, 0L);
	}

	public boolean saveLastBatchTime(Long time) {
		if (time == null) {
			return false;
		}
		return mKV.put(KVConstants.LocationKV.LOCATION_BATCH_TIME, time)
				.commit();
	}
}
