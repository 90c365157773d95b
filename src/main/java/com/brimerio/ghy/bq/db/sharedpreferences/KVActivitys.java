/*
 * Groups per-screen flags and counters kept in mKV under ACTIVITY_KV. Three getters read a key and
 * then remove it, so a saved value is handed out once until a matching save runs again. The
 * first-open check changes the stored value as a side effect of asking.
 */
package com.brimerio.ghy.bq.db.sharedpreferences;

import android.content.Context;

import com.brimerio.ghy.bq.common.util.ApkUtils;

public class KVActivitys {
	private KV mKV;
	private Context mcontext;

	public KVActivitys(Context context) {
		mKV = new KV(context, KVConstants.ACTIVITY_KV);
		mcontext = context;
	}


	/**
	 * 
	 * 判断是不是第一次打开APP
	 */
	public boolean isFirstOpen() {
		// Passing true as the default makes the very first call return true. That call then
		// commits false, so every later call returns false.
		boolean firstOpen = mKV.getBoolean(
				KVConstants.ACTIVITY_INFO_IS_FIRST_OPEN_KEY, true);
		if (firstOpen) {
			mKV.commit(KVConstants.ACTIVITY_INFO_IS_FIRST_OPEN_KEY, false);
			return true;
		}
		return false;
	}

	/**
	 * 
	 * 判断是不是APP版本更新后第一次打开
	 */
	public boolean isFirstOpenAPP(boolean save) {
		String version = mKV.getString(KVConstants.APP_VERSION, "");
		String temp = ApkUtils.getVersionName(mcontext);
		// Compares the stored version with the current version name. With save false the result
		// stays true on every call, until a call with save true records the current name.
		if (version.equals("") || !version.equals(temp)) {
			if (save)
				mKV.commit(KVConstants.APP_VERSION, temp);
			return true;
		} else
			return false;
	}

	public void clearOpen() {
		mKV.commit(KVConstants.APP_VERSION, true);
	}

	/**
	 * 注册信息提交后的时间存储
	 */
	public Long getRegLast() {
		return mKV.getLong(KVConstants.REGIST_LAST_TIME, 0l);
	}

	public void setRegLast(Long loms) {
		mKV.commit(KVConstants.REGIST_LAST_TIME, loms);
	}

	/**
	 * 获取推送下来的吧去刷新列表的标識
	 */
	public String getRefreshPushOrder() {
		String orderJson = mKV.getString(KVConstants.REFRESH_PUSH_ORDER, "");
		// Reading is followed by remove on the same key, so the "1" written by
		// saveRefreshPushOrder reaches one call only. getRefreshTranPush and getComeFromOrder
		// follow the same pattern.
		mKV.remove(KVConstants.REFRESH_PUSH_ORDER);
		return orderJson;
	}


	/**
	 * 添加推送订单后需要刷新的标示
	 */
	public void saveRefreshPushOrder() {
		mKV.put(KVConstants.REFRESH_PUSH_ORDER, "1").commit();
	}

	/**
	 * 获取推送下来的刷新运输列表的标识
	 */
	public String getRefreshTranPush() {
		String orderJson = mKV.getString(KVConstants.REFRESH_TRAN_PUSH, "");
		mKV.remove(KVConstants.REFRESH_TRAN_PUSH);
		return orderJson;
	}
	

	/**
	 * 添加推送运输单后需要刷新的标示
	 */
	public void saveRefreshTranPush() {
		mKV.put(KVConstants.REFRESH_TRAN_PUSH, "1").commit();
	}

	/**
	 * 获取通讯录是否需要刷新的标识
	 */
	public String getRefreshTx() {
		// Unlike the push flags, this read leaves the key in place; clearRefreshTx resets it.
		return mKV.getString(KVConstants.REFRESH_TX, "");
	}
	
	/**
	 * 清除通讯录的缓存
	 */
	public void clearRefreshTx(){
		mKV.remove(KVConstants.REFRESH_TX);
	}
	

	/**
	 * 添加通讯录后需要刷新的标示
	 */
	public void saveRefreshTx() {
		mKV.put(KVConstants.REFRESH_TX, "1").commit();
	}
	
	/**
	 *从订单列表的头像到renzheng 注册
	 */
	public int getComeFromOrder()
	{
		int id=mKV.getInt(KVConstants.ACTIVITY_ORDER_TOBANK, 0);
		mKV.remove(KVConstants.ACTIVITY_ORDER_TOBANK);
		return id;
	}
	
	/**
	 * 到充值等界面 时请设置id
	 */
	public void saveComeFromOrder(int id)
	{
		mKV.put(KVConstants.ACTIVITY_ORDER_TOBANK, id).commit();
	}
	
	/**
	 * 判断该项是否已阅读三次
	 * @param vhcId
	 */
	public boolean IsReadCredibilityPass(int vhcId)
	{
		// The key is the prefix with vhcId appended, so vhcId 12 uses "read_credibility12". Three
		// addReadCredibility calls for that id make this true.
		int no=mKV.getInt(KVConstants.ACTIVITY_READ_AGREEMENT_CREDIBILITY+vhcId, 0);
		return no>=3;
	}
	
	/**
	 * 添加可信度
	 */
	public void addReadCredibility(int vhcId)
	{
		int no=mKV.getInt(KVConstants.ACTIVITY_READ_AGREEMENT_CREDIBILITY+vhcId, 0);
		no++;
		mKV.put(KVConstants.ACTIVITY_READ_AGREEMENT_CREDIBILITY+vhcId, no).commit();
	}
	
	/**
	 * 保存回到首页的网络闪动控制的距离与gps回到首页的距离
	 * @param valueNet
	 * @param valueGps
	 */
	public void saveTOHOME(int valueNet,int valueGps)
	{
		mKV.put(KVConstants.TOHOMENET,valueNet).commit();
		mKV.put(KVConstants.TOHOMEGPS,valueGps).commit();
	}
	
	public int[] getTOHOME()
	{
		int net= mKV.getInt(KVConstants.TOHOMENET, 0);
		int gps=mKV.getInt(KVConstants.TOHOMEGPS, 0);
		int[] arrs=new int[]{net,gps};
		return arrs;
	}
}
