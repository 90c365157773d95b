/*
 * Holds the SQLite database name, the schema version and, for each of three tables, its table
 * name, column names and create statement. The DAOs build their SQL from these constants, so
 * renaming a column here changes both the schema and the queries that read it.
 */
package com.brimerio.ghy.bq.db;

import android.provider.BaseColumns;

public interface DB {
	public static final int VERSION = 1;
    public static final String NAME = "hm.db";
    
    //通用数据信息，简单的kv表--start
    interface BaseDataInfo {
        String TABLE_NAME = "basedateinfo";

        String COLUMN_ID = BaseColumns._ID;

        String COLUMN_NAME = "name";

        String COLUMN_VALUE = "value";

        /**
         * Name/value rows with an autoincrement id; nothing in this statement makes name unique,
         * so uniqueness depends on the code that writes the table.
         */
        String SQL_CREATE_TABLE = "create table " + TABLE_NAME + " ("
                + COLUMN_ID + " integer primary key autoincrement, "
                + COLUMN_NAME + " text" + "," + COLUMN_VALUE + " text)";
    }
    //通用数据信息，简单的kv表--end
    //流量表-+
    interface NetTrafficMsg{
    	String TABLE_NAME = "nettrafficmsg";
    	String COLUMN_ID = BaseColumns._ID;
    	String COLUMN_MOBILE = "traffic_mobile";// mobile流量
    	String COLUMN_TAOTAL = "traffic_total";// total流量
    	String COLUMN_STIME = "start_time";
    	String COLUMN_ETIME = "end_time";//结束时间

        /**
         * Traffic counts are integers; when an insert leaves out end_time, SQLite fills it with
         * the current local date and time, which NetTrafficDao.insertTraffic relies on when it
         * gets no end time.
         */
        String SQL_CREATE_TABLE = "create table " + TABLE_NAME + " ("
                + COLUMN_ID+ " integer primary key autoincrement, "
                + COLUMN_MOBILE+ " integer,"+
                COLUMN_TAOTAL+ " integer,"+
                 COLUMN_STIME + " timestamp,"+
                 COLUMN_ETIME + " timestamp not null default (datetime('now','localtime')))";

    }
    //保存页面控件填写数据的表-+
    interface SaveFillMsg
    {
    	 String TABLE_NAME = "fillmsg";

         String COLUMN_ID = BaseColumns._ID;

         String COLUMN_PRE_WIDGET = "pre_widget";

         String COLUMN_WIDGET = "widget_id";
         
         String COLUMN_VALUE = "value";

         String SQL_CREATE_TABLE = "create table " + TABLE_NAME + " ("
                 + COLUMN_ID + " integer primary key autoincrement, "
                 + COLUMN_PRE_WIDGET + " varch(200)" + ","
                 + COLUMN_WIDGET + " varch(200)" + ","
                 + COLUMN_VALUE + " text)";
    }
}
