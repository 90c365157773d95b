/*
 * Stores one bank-card string in mKV under the BankKV key set. getBank passes an empty string as
 * its default, and removeBank removes only that key.
 */
package com.brimerio.ghy.bq.db.sharedpreferences;

import android.content.Context;

public class KVBank {
	private KV mKV;

	public KVBank(Context context) {
		mKV = new KV(context, KVConstants.BankKV.BANK_INFO_KV);
	}

	/**
	 * 存储银行卡信息
	 */
	public void saveBank(String bank) {
		mKV.put(KVConstants.BankKV.BANK_KEY_BANKOBJ, bank).commit();
	}

	/**
	 * 获取银行卡数据
	 */
	public String getBank() {
		return mKV.getString(KVConstants.BankKV.BANK_KEY_BANKOBJ, "");
	}

	/**
	 * 删除银行卡信息
	 */
	public void removeBank() {
		mKV.remove(KVConstants.BankKV.BANK_KEY_BANKOBJ);

	}

}
