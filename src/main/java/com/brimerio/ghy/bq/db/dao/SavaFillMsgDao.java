/*
 * Keeps form input values in the fillmsg table, keyed by a page-level pre_widget string plus a
 * widget id. save replaces the row for a pair by calling delWidget first, so each pair holds at
 * most one row. getWidgetValue reads a page back as a widget-to-value map. delWidgets removes
 * every page whose key starts with a given prefix. Each call opens and closes its own database.
 */
package com.brimerio.ghy.bq.db.dao;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.brimerio.ghy.bq.db.DB;
import com.brimerio.ghy.bq.db.SqliteHelper;

import java.util.HashMap;

public class SavaFillMsgDao {

	private SqliteHelper sqliteHelper;

	public SavaFillMsgDao(Context context) {
		sqliteHelper = new SqliteHelper(context);
	}

	/**
	 * 先删除旧值，再保存控件的值
	 */
	public synchronized boolean save(String pre_widget, String widget_id,
			String value) {
		SQLiteDatabase db = null;
		// Java monitors are reentrant, so this nested call into another synchronized method of the
		// same object does not block. If the delete throws, no insert is tried and false is
		// returned.
		boolean flag = delWidget(pre_widget, widget_id);
		if (flag) {
			try {
				db = sqliteHelper.getWritableDatabase();

				ContentValues values = new ContentValues();
				values.put(DB.SaveFillMsg.COLUMN_PRE_WIDGET, pre_widget);
				values.put(DB.SaveFillMsg.COLUMN_WIDGET, widget_id);
				values.put(DB.SaveFillMsg.COLUMN_VALUE, value);
				db.insert(DB.SaveFillMsg.TABLE_NAME, null, values);
			} catch (Exception e) {
				e.printStackTrace();
				flag = false;
			} finally {
				if (db != null) {
					db.close();
				}
			}
		}
		return flag;
	}

	/**
	 * 依据pre_widget和widget_id删除一条数据
	 */
	public synchronized boolean delWidget(String pre_widget, String widget_id) {
		boolean flag = true;
		SQLiteDatabase db = null;
		try {
			db = sqliteHelper.getWritableDatabase();
			db.delete(DB.SaveFillMsg.TABLE_NAME, DB.SaveFillMsg.COLUMN_PRE_WIDGET
					+ " = ? " + " and " + DB.SaveFillMsg.COLUMN_WIDGET
					+ " =? ", new String[] { pre_widget, widget_id });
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

	/**
	 * 删除pre_widget以传入值开头的一组数据
	 */
	public synchronized boolean delWidgets(String pre_widget) {
		boolean flag = true;
		SQLiteDatabase db = null;
		try {
			db = sqliteHelper.getWritableDatabase();
			// The value becomes a LIKE pattern with % appended, so "order" also matches "order2".
			// Any % or _ inside pre_widget also acts as a wildcard.
			db.delete(DB.SaveFillMsg.TABLE_NAME, DB.SaveFillMsg.COLUMN_PRE_WIDGET
					+ " like ? ", new String[] { pre_widget + "%" });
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

	/**
	 * 通过pre_widget查询出控件与值的集合
	 */
	public synchronized HashMap<String, String> getWidgetValue(String pre_widget) {
		HashMap<String, String> temp = new HashMap<String, String>();
		SQLiteDatabase db = null;
		try {
			db = sqliteHelper.getReadableDatabase();

			String sql = "select * from " + DB.SaveFillMsg.TABLE_NAME
					+ " where " + DB.SaveFillMsg.COLUMN_PRE_WIDGET + " =? ";
			Cursor cursor = db.rawQuery(sql, new String[] { pre_widget });
			if (cursor != null) {
				while (cursor.moveToNext()) {
					// widget_id becomes the map key; if several rows exist for one widget, the one
					// read last wins.
					temp.put(cursor.getString(cursor
							.getColumnIndex(DB.SaveFillMsg.COLUMN_WIDGET)),
							cursor.getString(cursor
									.getColumnIndex(DB.SaveFillMsg.COLUMN_VALUE)));
				}
				cursor.close();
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
