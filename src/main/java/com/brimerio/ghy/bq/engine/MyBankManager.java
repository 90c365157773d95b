/*
 * Keeps the user's bank card as a JSON string in KVBank behind one shared instance. Writes run on
 * a background thread. A version counter guarded by the instance lock lets only the latest save
 * reach storage, so a later save or a remove makes any still-pending earlier write skip itself.
 */
package com.brimerio.ghy.bq.engine;

import android.content.Context;
import android.text.TextUtils;

import com.brimerio.ghy.bq.common.util.GsonUtils;
import com.brimerio.ghy.bq.db.sharedpreferences.KVBank;
import com.brimerio.ghy.bq.entity.BankCardInfo;

public class MyBankManager {
    private static MyBankManager mInstance;
    private KVBank kvBank;
    private int mBankVersion;

    private MyBankManager(Context context) {
        kvBank = new KVBank(context);
    }

    public static synchronized MyBankManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new MyBankManager(context);
        }
        return mInstance;
    }

    public void saveMyBank(final BankCardInfo card) {
        final int version;
        synchronized (this) {
            // Taking the number under the lock gives each save a unique version, even across
            // threads.
            version = ++mBankVersion;
        }
        new Thread() {
            @Override
            public void run() {
                synchronized (MyBankManager.this) {
                    if (version == mBankVersion) {
                        kvBank.saveBank(GsonUtils.createGsonString(card));
                    }
                }
            }
        }.start();
    }

    public BankCardInfo getMyBank() {
        // Reads storage directly, so right after saveMyBank it may still return the previous card.
        String card = kvBank.getBank();

        if (!TextUtils.isEmpty(card)) {
            return GsonUtils.fromJson(card, BankCardInfo.class);
        }
        return null;
    }

    public void removeMyBank() {
        synchronized (this) {
            mBankVersion++;
            // Bumping and removing inside the same lock means no save thread can write between the
            // two steps and restore the removed card.
            kvBank.removeBank();
        }
    }
}
