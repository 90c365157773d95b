/*
 * Stores traffic samples in the nettrafficmsg table, deletes samples older than a cutoff and sums
 * the samples in a time range. Each method opens a database from the helper and closes it in
 * finally. getTraffics adds two more counts from NetWorkReceiver to the stored sums before it
 * returns them. Exceptions are caught and printed, and the method then returns false or a map
 * holding whatever was read so far.
 */
package com.brimerio.ghy.bq.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.brimerio.ghy.bq.db.DB;
import com.brimerio.ghy.bq.db.SqliteHelper;
import com.brimerio.ghy.bq.receiver.NetWorkReceiver;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

public class NetTrafficDao {
	private SqliteHelper sqliteHelper;
	private Context context;

	public NetTrafficDao(Context context) {
		this.sqliteHelper = new SqliteHelper(context);
		this.context = context;
	}

	/**
	 * Synchronized with delTraffics on this instance. An empty start time is stored as the string
	 * "0". The method returns true only when insert gives a row id other than -1.
	 */
	public synchronized boolean insertTraffic(long mTraffic, long totalTraffic,
			String startTime, String endTime) {
		boolean flag = true;
		SQLiteDatabase db = null;
		if (TextUtils.isEmpty(startTime))
			startTime = "0";
		try {
			db = sqliteHelper.getWritableDatabase();

			ContentValues values = new ContentValues();
			values.put(DB.NetTrafficMsg.COLUMN_MOBILE, mTraffic);
			values.put(DB.NetTrafficMsg.COLUMN_TAOTAL, totalTraffic);
			values.put(DB.NetTrafficMsg.COLUMN_STIME, startTime);
			// A missing end time is left out, so the column takes its default.
			if (!TextUtils.isEmpty(endTime))
				values.put(DB.NetTrafficMsg.COLUMN_ETIME, endTime);
			flag = db.insert(DB.NetTrafficMsg.TABLE_NAME, null, values) != -1;
		} catch (Exception e) {
			e.printStackTrace();
			flag = false;
		} finally {
			if (db != null) {
				db.close();
			}
		}
		return flag;
	}

	// 删除传入的所以时间之前的流量
	public synchronized boolean delTraffics(String endTime) {
		boolean flag = true;
		SQLiteDatabase db = null;
		try {
			// The argument array is built before endTime is replaced, so it still holds the
			// caller's value. With no value there is no placeholder, args stays null, and the
			// cutoff becomes one month before SQLite's current time.
			String[] args = TextUtils.isEmpty(endTime) ? null : new String[] { endTime };
			if (TextUtils.isEmpty(endTime))
				endTime = "datetime('now','-1 month')";
			else
				endTime = "datetime(?)";
			db = sqliteHelper.getWritableDatabase();

			db.delete(DB.NetTrafficMsg.TABLE_NAME, DB.NetTrafficMsg.COLUMN_ETIME
					+ " < " + endTime, args);
		} catch (Exception e) {
			e.printStackTrace();
			flag = false;
		} finally {
			if (db != null) {
				db.close();
			}
		}
		return flag;
	}

	// 获取记录时的流量
	public Map<String, Long> getTraffics(String startTime, String endTime) {
		// The start bound goes into the SQL text as datetime('...') or as the literal 0. The end
		// bound is passed as a parameter, or defaults to the local current time.
		if (TextUtils.isEmpty(startTime))
			startTime = "0";
		else
			startTime = "datetime('" + startTime + "')";
		String[] args = TextUtils.isEmpty(endTime) ? null : new String[] { endTime };
		if (TextUtils.isEmpty(endTime))
			endTime = "datetime('now','localtime')";
		else
			endTime = "datetime(?)";
		Map<String, Long> temp = new HashMap<String, Long>();
		SQLiteDatabase db = null;
		try {
			db = sqliteHelper.getReadableDatabase();
			String sql = "select sum(traffic_mobile) as traffic_mobile,"
					+ "sum(traffic_total) as traffic_total from nettrafficmsg where end_time"
					+ " between " + startTime + " and " + endTime;
			Cursor cursor = db.rawQuery(sql, args);
			// A sum query without grouping yields one aggregate row, so this loop sets each key
			// once.
			while (cursor != null && cursor.moveToNext()) {
				temp.put(DB.NetTrafficMsg.COLUMN_MOBILE, cursor.getLong(cursor
						.getColumnIndex(DB.NetTrafficMsg.COLUMN_MOBILE)));
				temp.put(DB.NetTrafficMsg.COLUMN_TAOTAL, cursor.getLong(cursor
						.getColumnIndex(DB.NetTrafficMsg.COLUMN_TAOTAL)));
			}
			if (cursor != null) {
				cursor.close();
				// Element 0 of the receiver's list is added to the mobile sum and element 1 to the
				// total. For example, stored sums of 100 and 400 with a list of 5 and 20 give 105
				// and 420.
				ArrayList<Long> tarray = NetWorkReceiver.getCTriffics(context);
				HashMap<String, Long> temp2 = new HashMap<String, Long>();
				temp2.put(DB.NetTrafficMsg.COLUMN_MOBILE,
						temp.get(DB.NetTrafficMsg.COLUMN_MOBILE) + tarray.get(0));
				temp2.put(DB.NetTrafficMsg.COLUMN_TAOTAL,
						temp.get(DB.NetTrafficMsg.COLUMN_TAOTAL) + tarray.get(1));
				temp = temp2;
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (db != null)
				db.close();
		}

		return temp;
	}
}
