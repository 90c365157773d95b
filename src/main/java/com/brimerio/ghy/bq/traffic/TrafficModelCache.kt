/*
 * Keeps a per-user list of (ShippingNoteInfo, remark) pairs as one JSON string in a disk cache
 * named "traffic". Each method reads the whole string under the current user's key and parses it
 * with Gson. Save appends the pair if it is absent, delete removes a matching pair, and both write
 * the full list back. The getter returns the parsed list without writing anything. The methods
 * share only the cache and key, so none of them depends on being called in a particular order.
 */
package com.brimerio.ghy.bq.traffic

import android.text.TextUtils
import android.util.Log
import app.platform.SessionManager
import com.blankj.utilcode.util.CacheDiskUtils
import com.google.gson.Gson
import com.hdgq.locationlib.entity.ShippingNoteInfo
import com.google.gson.reflect.TypeToken

object TrafficModelCache {
    /**
     * Also used as the log tag by the arrival flow.
     */
    const val TAG: String = "TimelyDeliveryHelper======>"

    private const val CACHE_NAME = "traffic"

    /**
     * lazy fixes the key on first use. getStorageKey() builds the key from SessionManager.getUserPhone()
     * on each call, so a later user in this process gets their own key.
     */
    private val storageKey = lazy { SessionManager.getUserPhone() + "localShippingInfos" }//本地存储
    private val cacheUtils = lazy { CacheDiskUtils.getInstance(CACHE_NAME) }//缓存对象获取
    /**
     * Reading the phone on every call means that after the phone changes, lists saved under the
     * old phone are no longer seen.
     */
    fun getStorageKey(): String {
        return SessionManager.getUserPhone() + "localShippingInfos"
    }

    fun getCache(): CacheDiskUtils {
        return cacheUtils.value
    }

    /**
     * The caller's expanded model is reduced to its inner shippingNoteInfo before comparing,
     * because stored pairs hold plain ShippingNoteInfo. If nothing is cached, an empty list is
     * still written back.
     */
    fun deleteTrafficModel(shippingNoteInfoAndRemark: Pair<ShippingNoteInfoExpand, String>) {
        val cacheStr = getCache().getString(getStorageKey())
        Log.e(TAG, "deleteTrafficModel: 本地保存的信息$cacheStr")
        val cache: MutableList<Pair<ShippingNoteInfo, String>> = if (
            !TextUtils.isEmpty(cacheStr)
        ) {
            val type =
                object : TypeToken<List<Pair<ShippingNoteInfo, String>>>() {}.type
            val disPersistSubjectModelList =
                Gson().fromJson<MutableList<Pair<ShippingNoteInfo, String>>>(cacheStr, type)
            disPersistSubjectModelList?.forEach { modle ->
                Log.e(TAG, "deleteTrafficModel: 本地保存的信息${TimelyDeliveryHelper2.toStringStr(modle.first)}")
            }
            val target = Pair(shippingNoteInfoAndRemark.first.shippingNoteInfo, shippingNoteInfoAndRemark.second)
            // contains and remove use Pair equality, so both the info and the remark must be
            // equal. Only the first equal entry is removed.
            if (disPersistSubjectModelList!!.contains(target)) {
                Log.e(TAG, "saveTrafficModel: 不包含相关信息删除")
                disPersistSubjectModelList.remove(
                    target
                )
            }
            disPersistSubjectModelList
        } else {
            //代表本地没缓存
            mutableListOf()
        }
        // The list is written back even when nothing was removed.
        getCache().put(
            getStorageKey(),
            Gson().toJson(cache)
        )
        Log.e(TAG, "saveTrafficModel: 删除成功")
    }

    /**
     * Each call parses a fresh list, so changes to the returned list are not stored unless
     * saveTrafficModel or deleteTrafficModel later rewrites the cache.
     */
    fun getTrafficModels(): MutableList<Pair<ShippingNoteInfo, String>> {
        val cacheStr = getCache().getString(getStorageKey())
        Log.e(TAG, "deleteTrafficModel: 本地保存的信息$cacheStr")
        val cache: MutableList<Pair<ShippingNoteInfo, String>> = if (
            !TextUtils.isEmpty(cacheStr)
        ) {
            val type =
                object : TypeToken<List<Pair<ShippingNoteInfo, String>>>() {}.type
            val disPersistSubjectModelList =
                Gson().fromJson<MutableList<Pair<ShippingNoteInfo, String>>>(cacheStr, type)
            disPersistSubjectModelList?.forEach { modle ->
                Log.e(TAG, "deleteTrafficModel: 本地保存的信息${TimelyDeliveryHelper2.toStringStr(modle.first)}")
            }
            disPersistSubjectModelList
        } else {
            //代表本地没缓存
            mutableListOf()
        }
        return cache
    }

    /**
     * When nothing is cached, a one-element list is created and stored.
     */
    fun saveTrafficModel(shippingNoteInfoAndRemark: Pair<ShippingNoteInfo, String>) {
        val cacheStr = getCache().getString(getStorageKey())
        Log.e(TAG, "saveTrafficModel: 本地保存的信息$cacheStr")
        val cache: MutableList<Pair<ShippingNoteInfo, String>> = if (
            !TextUtils.isEmpty(cacheStr)
        ) {
            val type =
                object : TypeToken<List<Pair<ShippingNoteInfo, String>>>() {}.type
            val disPersistSubjectModelList =
                Gson().fromJson<MutableList<Pair<ShippingNoteInfo, String>>>(cacheStr, type)
            disPersistSubjectModelList?.forEach { modle ->
                Log.e(TAG, "saveTrafficModel: 本地保存的信息${TimelyDeliveryHelper2.toStringStr(modle.first)}")
            }
            // Duplicates are judged on the whole pair, so the same info with a different remark is
            // stored as a second entry.
            if (!disPersistSubjectModelList!!.contains(shippingNoteInfoAndRemark)) {
                Log.e(TAG, "saveTrafficModel: 不包含相关信息添加")
                disPersistSubjectModelList.add(shippingNoteInfoAndRemark)
            }
            disPersistSubjectModelList
        } else {
            //代表本地没缓存
            Log.e(TAG, "saveTrafficModel: 本地添加一条数据" + TimelyDeliveryHelper2.toStringStr(shippingNoteInfoAndRemark.first))
            mutableListOf(shippingNoteInfoAndRemark)
        }
        getCache().put(
            getStorageKey(),
            Gson().toJson(cache)
        )
        Log.e(TAG, "saveTrafficModel: 保存成功")
    }
}
