package com.brimerio.ghy.bq.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Opens the app's SQLite database (DB.NAME, DB.VERSION) and creates the tables DB names.
 */
public class SqliteHelper extends SQLiteOpenHelper {

	public SqliteHelper(Context context) {
		super(context, DB.NAME, null, DB.VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(DB.BaseDataInfo.SQL_CREATE_TABLE);
		db.execSQL(DB.NetTrafficMsg.SQL_CREATE_TABLE);
		db.execSQL(DB.SaveFillMsg.SQL_CREATE_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		db.execSQL("drop table if exists " + DB.BaseDataInfo.TABLE_NAME);
		db.execSQL("drop table if exists " + DB.NetTrafficMsg.TABLE_NAME);
		db.execSQL("drop table if exists " + DB.SaveFillMsg.TABLE_NAME);
		onCreate(db);
	}
}
