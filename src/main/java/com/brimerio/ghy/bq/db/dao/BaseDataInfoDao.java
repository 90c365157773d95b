package com.brimerio.ghy.bq.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.brimerio.ghy.bq.db.DB;
import com.brimerio.ghy.bq.db.SqliteHelper;

import java.util.HashMap;
import java.util.Map;

/**
 * The key/value table DB.BaseDataInfo: one row per name.
 */
public class BaseDataInfoDao {

	private SqliteHelper sqliteHelper;

	public BaseDataInfoDao(Context context) {
		sqliteHelper = new SqliteHelper(context);
	}

	public synchronized void add(String name, String value) {
		SQLiteDatabase db = sqliteHelper.getWritableDatabase();
		try {
			ContentValues values = new ContentValues();
			values.put(DB.BaseDataInfo.COLUMN_NAME, name);
			values.put(DB.BaseDataInfo.COLUMN_VALUE, value);
			db.insert(DB.BaseDataInfo.TABLE_NAME, null, values);
		} finally {
			db.close();
		}
	}

	public synchronized void update(String name, String value) {
		SQLiteDatabase db = sqliteHelper.getWritableDatabase();
		try {
			ContentValues values = new ContentValues();
			values.put(DB.BaseDataInfo.COLUMN_VALUE, value);
			db.update(DB.BaseDataInfo.TABLE_NAME, values, DB.BaseDataInfo.COLUMN_NAME + " = ?",
					new String[] { name });
		} finally {
			db.close();
		}
	}

	/** Every name with its value. */
	public synchronized Map<String, String> query() {
		Map<String, String> map = new HashMap<String, String>();
		SQLiteDatabase db = sqliteHelper.getReadableDatabase();
		Cursor cursor = null;
		try {
			cursor = db.query(DB.BaseDataInfo.TABLE_NAME, new String[] { DB.BaseDataInfo.COLUMN_NAME,
					DB.BaseDataInfo.COLUMN_VALUE }, null, null, null, null, null);
			while (cursor.moveToNext()) {
				map.put(cursor.getString(0), cursor.getString(1));
			}
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			db.close();
		}
		return map;
	}
}
