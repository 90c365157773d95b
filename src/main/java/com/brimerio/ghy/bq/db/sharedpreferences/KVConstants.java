package com.brimerio.ghy.bq.db.sharedpreferences;

/**
 * KV file names and keys. Renaming a value orphans the data already stored under the old name.
 */
public final class KVConstants {

	/**
	 * LocationKV store location info.
	 */
	public interface LocationKV {
		/** The LocationKV name */
		String LOCATION_INFO_KV = "locationInfo";
		/** LocationKV key ,the location last time */
		String LOCATION_TIME = "locationTime";
		/** LocationKV key ,the location last batch time */
		String LOCATION_BATCH_TIME = "locationBatchTime";
	}

	
	/**
	 * DriverKV store Driver info.
	 */
	public interface DriverKV {
		/** DriverKV key ,the driver data by phone*/
		String CARDRIVER_BYPHONE_KV = "cardriver_byphone_kv";
		/** DriverKV key ,the driver current data */
		String CARDRIVER_CURRENT_KV = "cardriver_current_kv";
		/** DriverKV key ,the saved driver data */
		String CARDRIVER_LOCAL = "cardriver_local_kv";
	}

	

	/**
	 * BankKV store bank info.
	 */
	public interface BankKV {
		/** The Bank name */
		String BANK_INFO_KV = "bank_kv_key";
		/** BankKV key ,the bank info */
		String BANK_KEY_BANKOBJ = "bank_key_bankobj";
	}

	/**
	 * TrafficKV store traffic info.
	 */
	public interface TrafficKV {
		/** The TrafficKV name */
		String TRAFFIC_INFO_KV = "traffic_kv";
		String TRAFFIC_OPEN_FLAG = "traffic_open_flag";
		/** TrafficKV key ,the app sum of traffic */
		String TRAFFIC_APP = "traffic_app";
		/** TrafficKV key ,the all sum of traffic */
		String TRAFFIC_ALL = "traffic_all";
		String TRAFFIC_START_TIME = "traffic_start_time";
		String APP_ID = "yizhan56_app_id";
	}

	/**
	 * File name of the multi-process KV used by KVUsers; the driver keys in DriverKV are stored
	 * there too.
	 */
	public static final String USER_INFO_KV = "user_info_kv_fileName";
	public static final String USER_INFO_KEY = "user";
	public static final String USER_INFO_CARNO_KEY = "user_carno";
	public static final String USER_INFO_VHC_ID = "vhc_id";
	public static final String USER_INFO_PUSH_ID = "push_id";
	public static final String USER_INFO_LATEORDER_KEY = "user_info_lateorder";
	public static final String USER_INFO_NOTICES = "user_notices";
	public static final String USER_INFO_LOGIN_NOTICES = "user_login_notices";
	//手机gps对应的地址
	public static final String GPSXY = "gpsxy";
	/**
	 * The GPS-derived address is kept apart from the address sent to the network.
	 */
	public static final String LocationXY = "locationxy"; //上传给网络的地址
	public static final String APP_VERSION = "app_version"; //APP版本
	public static final String Current_City_Code = "current_city_code";
	public static final String Current_City_Name = "current_city_name";
    public static final String Current_Address = "current_address";
	public static final String ACTIVITY_KV = "activity_kv_fileName";
	public static final String ACTIVITY_INFO_IS_FIRST_OPEN_KEY = "isFirstOpen";
	public static final String ACTIVITY_ORDER_TOBANK = "order_to_bank";
	/**
	 * This is a prefix; KVActivitys appends a vehicle id to it.
	 */
	public static final String ACTIVITY_READ_AGREEMENT_CREDIBILITY = "read_credibility";
	public static final String REGIST_LAST_TIME = "regist_last_time";
	//推送订单后是否需要刷新
	public static final String REFRESH_PUSH_ORDER = "refresh_push_order";
	//推送运输单后是否需要刷新
	public static final String REFRESH_TRAN_PUSH = "refresh_tran_push";
	//通讯录是否更新
	public static final String REFRESH_TX = "refresh_tx";
	//回到首页并滚动的网络和GPS的dp值
	public static final String TOHOMENET = "tohomenet";
	public static final String TOHOMEGPS = "tohomegps";
}
