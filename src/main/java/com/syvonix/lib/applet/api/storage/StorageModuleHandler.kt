/*
 * Gives an applet a key-value store backed by one SharedPreferences file, whose name
 * AppletScopeManager builds from the host's app id and user id. Most operations come in two forms:
 * one reports through an ICallback, the other returns a JSON string built by SyncApi. Writes first
 * check the cached total in currentSize against STORAGE_LIMIT and each entry against
 * KEY_VALUE_LIMIT. After every write or remove, currentSize is rebuilt by scanning the whole file,
 * and the clear methods reset it to zero. Construction must finish the preference migration before
 * the first size count.
 */
package com.syvonix.lib.applet.api.storage

import android.content.Context

import androidx.fragment.app.FragmentActivity

import com.syvonix.lib.applet.R
import com.syvonix.lib.applet.api.SyncApi
import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.api.apiOk
import com.syvonix.lib.applet.api.fail
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.applet_scope.AppletScopeManager
import com.syvonix.lib.applet.modules.ext.nullToEmpty
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.utils.PersistentValue

import java.io.File

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class StorageModuleHandler(private val host: Host, private val syncApi: SyncApi) {

    /**
     * Taken once from the host at construction; every preferences lookup and error string goes
     * through this activity.
     */
    private val activity: FragmentActivity = host.activity
    private var cacheFile: File? = null
    /**
     * Running total of key plus value character counts across the whole file, as computed by
     * calculateDataSize. Write paths read it without rescanning, so every path that changes the
     * file must refresh it.
     */
    private var currentSize: Int = 0
    /**
     * Recomputed on every call rather than cached, so each operation uses the host's current app
     * id and user id. Most operations reject a blank result before touching preferences.
     */
    private fun getMd5PreferenceName(): String {
        return AppletScopeManager.getLocalMD5PreferenceName(host.appId, host.finAppConfig.userId.nullToEmpty())
    }

    /**
     * The migration runs before the size count, so currentSize reflects whatever
     * migratePreferences leaves in the md5-named file.
     */
    init {
        initPreferences()
        currentSize = calculateDataSize()
    }

    private fun initPreferences() {
        PersistentValue.migratePreferences(
            activity,
            AppletScopeManager.getLocalPreferenceName(host.appId, host.finAppConfig.userId.nullToEmpty()),
            getMd5PreferenceName()
        )
    }

    /**
     * Validates every key before writing anything, then writes the entries one at a time. A
     * failure in the second pass therefore leaves the earlier entries of the same batch stored.
     */
    fun batchSetStorageSync(event: String, param: JSONObject): String {
        FLog.d(TAG, "batchSetStorageSync event=$event params=$param")
        if (getMd5PreferenceName().isBlank()) {
            return syncApi.getFailureRes(event, "PreferenceName is ${getMd5PreferenceName()}")
        }
        // Only the stored total is compared, not the incoming batch. A total just under 10,485,760
        // still admits the write, and afterwards the total can exceed the limit until entries are
        // removed.
        if (currentSize >= STORAGE_LIMIT) {
            return syncApi.getFailureRes(
                event,
                activity.getString(R.string.fin_applet_all_data_max_ten_mb)
            )
        }
        val array = param.optJSONArray("data")
        if (array == null || array.length() == 0) {
            return syncApi.getFailureRes(event, "data is null or empty")
        } else {

            // This first pass fails the whole call on any blank key before a single entry is
            // written.
            for (index in 0 until array.length()) {
                // Elements that are not JSON objects come back null here and are skipped. The
                // return inside apply leaves batchSetStorageSync itself, not just the lambda.
                array.optJSONObject(index)?.apply {

                    val key = optString("key")
                    if (key.isNullOrBlank()) {
                        return syncApi.getFailureRes(event, "internal error set DB data fail")
                    }
                }
            }

            val sp = activity.getSharedPreferences(getMd5PreferenceName(), Context.MODE_PRIVATE)

            // This second pass writes the entries. An empty value or an oversized entry found here
            // stops the loop after the earlier entries were already applied.
            for (i in 0 until array.length()) {
                array.optJSONObject(i)?.apply {
                    val key = optString("key")
                    if (key.isNullOrBlank()) {
                        return syncApi.getFailureRes(event, "internal error set DB data fail")
                    }
                    val value = optString("data")
                    // optString yields an empty string for a missing "data", so an entry without a
                    // value, or with the value "", is rejected.
                    if (value == null || value.isEmpty()) {
                        return syncApi.getFailureRes(event, "value is null")
                    }
                    // Size is counted in characters, not bytes. For example, the key "token" (5)
                    // with a 20-character value gives 25; exactly 1,048,576 passes, and 1,048,577
                    // fails.
                    val dataSize = key.length + value.length
                    if (dataSize > KEY_VALUE_LIMIT) {
                        return syncApi.getFailureRes(
                            event,
                            activity.getString(R.string.fin_applet_single_key_max_one_mb)
                        )
                    }
                    sp.edit()
                        .putString(key, value)
                        .apply()
                    // apply updates the in-memory map immediately, so this rescan already sees the
                    // new value even though the disk write is still pending.
                    currentSize = calculateDataSize()
                }
            }
            return syncApi.getSuccessRes(event).toString()
        }
    }

    /**
     * Failures take three shapes: onFail() with no payload for a blank file name or an empty
     * value, an "errMsg" of the form "<event>:fail <text>" for the size limits, and fail("key is
     * empty") for a missing key.
     */
    fun setStorage(event: String, param: JSONObject, callback: ICallback) {
        if (getMd5PreferenceName().isBlank()) {
            callback.onFail()
            return
        }

        if (currentSize >= STORAGE_LIMIT) {
            callback.onFail(
                JSONObject().put(
                    "errMsg",
                    "$event:fail " + activity.getString(R.string.fin_applet_all_data_max_ten_mb)
                )
            )
            return
        }
        // A missing "key" comes back as "" from optString and is caught by the blank check below.
        val key = param.optString("key")
        if (key.isNullOrBlank()) {
            callback.fail("key is empty")
            return
        }

        val value = param.optString("data")
        if (value.isNullOrEmpty()) {
            callback.onFail()
            return
        }

        val dataSize = key.length + value.length
        FLog.d(TAG, "setStorage dataSize : $dataSize")
        if (dataSize > KEY_VALUE_LIMIT) {
            callback.onFail(
                JSONObject().put(
                    "errMsg", "$event:fail " + activity.getString(
                        R.string.fin_applet_single_key_max_one_mb
                    )
                )
            )
            return
        }

        // The rescan after apply counts this entry, including when it replaces an existing key of
        // a different length.
        activity.getSharedPreferences(getMd5PreferenceName(), Context.MODE_PRIVATE)
            .edit()
            .putString(key, value)
            .apply()
        currentSize = calculateDataSize()

        FLog.d(TAG, "setStorage mCurSize : $currentSize")
        callback.onSuccess(null)
    }

    /**
     * Applies the same checks in the same order as setStorage, but returns a SyncApi string
     * instead of calling back.
     */
    fun setStorageSync(event: String, param: JSONObject): String {

        if (getMd5PreferenceName().isBlank()) {
            return syncApi.getFailureRes(event, "PreferenceName is ${getMd5PreferenceName()}")
        }

        if (currentSize >= STORAGE_LIMIT) {
            return syncApi.getFailureRes(
                event,
                activity.getString(R.string.fin_applet_all_data_max_ten_mb)
            )
        }
        val key = param.optString("key")
        if (key.isNullOrBlank()) {
            return syncApi.getFailureRes(event, "key is empty")
        }
        val value = param.optString("data")
        if (value.isNullOrEmpty()) {
            return syncApi.getFailureRes(event, "data is $value")
        }

        val dataSize = key.length + value.length
        if (dataSize > KEY_VALUE_LIMIT) {
            return syncApi.getFailureRes(
                event,
                activity.getString(R.string.fin_applet_single_key_max_one_mb)
            )
        }
        activity.getSharedPreferences(getMd5PreferenceName(), Context.MODE_PRIVATE)
            .edit()
            .putString(key, value)
            .apply()
        currentSize = calculateDataSize()
        FLog.d(TAG, "setStorageSync mCurSize : $currentSize")
        return syncApi.getSuccessRes(event).toString()
    }

    /**
     * Reads the key list from "data" and answers with a "data" array whose positions match the
     * requested keys.
     */
    fun batchGetStorageSync(event: String, param: JSONObject): String {
        FLog.d(TAG, "batchGetStorageSync event=$event params=$param")
        if (getMd5PreferenceName().isBlank()) {
            return syncApi.getFailureRes(event, "PreferenceName is ${getMd5PreferenceName()}")
        }
        return try {
            val preferences = activity.getSharedPreferences(getMd5PreferenceName(), Context.MODE_PRIVATE)
            // A missing array fails; an empty array succeeds with an empty result.
            val keys = param.optJSONArray("data") ?: return syncApi.getFailureRes(event, "empty keys")
            val returnResult = JSONArray()
            for (index in 0 until keys.length()) {
                val s = keys.optString(index)
                // One blank key fails the whole call, and none of the values gathered so far are
                // returned.
                if (s == null || s.isBlank()) {
                    return syncApi.getFailureRes(event, "key is empty")
                }
                if (preferences.contains(s)) {
                    returnResult.put(preferences.getString(s, ""))
                } else {
                    // Keeps the output index-aligned: for ["a","b"] with only "a" stored, the
                    // result holds a's value followed by null.
                    returnResult.put(null)
                }
            }
            syncApi.getSuccessRes(event)
                .put("data", returnResult).toString()
        } catch (r: Throwable) {
            r.printStackTrace()
            syncApi.getFailureRes(event, r.localizedMessage)
        }
    }

    /**
     * A missing key fails with "<event>:fail data not found" instead of succeeding with an empty
     * value, which tells "absent" apart from an empty stored string.
     */
    fun getStorage(event: String, param: JSONObject, callback: ICallback) {
        if (getMd5PreferenceName().isBlank()) {
            callback.onFail()
            return
        }
        val key = param.optString("key")
        if (key.isNullOrBlank()) {
            callback.fail("key is empty")
            return
        }
        try {
            val sharedPreferences = activity.getSharedPreferences(getMd5PreferenceName(), Context.MODE_PRIVATE)
            if (sharedPreferences.contains(key)) {
                val data = sharedPreferences.getString(key, "")
                // dataType is always reported as "String", because every value written here goes
                // through putString.
                val result = JSONObject().put("data", data).put("dataType", "String")
                callback.onSuccess(result)
            } else {
                callback.onFail(JSONObject().put("errMsg", "$event:fail data not found"))
            }
        } catch (e: JSONException) {
            FLog.e(TAG, "getStorage assemble result exception!")
            callback.onFail()
        }
    }

    /**
     * Unlike batchGetStorageSync, this variant reads its keys from "keyList" and returns them
     * under "dataList". It uses apiOk and apiFail instead of SyncApi.
     */
    fun batchGetStorage(event: String, param: JSONObject, callback: ICallback) {
        FLog.d(TAG, "batchGetStorageSync event=$event params=$param")
        if (getMd5PreferenceName().isBlank()) {
            callback.onFail(apiFail("PreferenceName is ${getMd5PreferenceName()}"))
            return
        }
        try {
            val preferences = activity.getSharedPreferences(getMd5PreferenceName(), Context.MODE_PRIVATE)
            val keys = param.optJSONArray("keyList")
            if (keys == null) {
                callback.onFail(apiFail(event, "empty keys"))
                return
            }

            val returnResult = JSONArray()
            for (index in 0 until keys.length()) {
                val s = keys.optString(index)
                if (s == null || s.isBlank()) {
                    callback.onFail(apiFail(event, "key is empty"))
                    return
                }
                if (preferences.contains(s)) {
                    returnResult.put(preferences.getString(s, ""))
                } else {
                    returnResult.put(null)
                }
            }
            callback.onSuccess(apiOk(event).put("dataList", returnResult))
        } catch (r: Throwable) {
            r.printStackTrace()
            callback.onFail(apiFail(event, r.localizedMessage ?: ""))
        }
    }

    /**
     * Reports a missing key as a failure, matching getStorage, while other exceptions from the
     * read pass through uncaught.
     */
    fun getStorageSync(event: String, param: JSONObject): String {
        if (getMd5PreferenceName().isBlank()) {
            return syncApi.getFailureRes(event, "PreferenceName is ${getMd5PreferenceName()}")
        }
        val key = param.optString("key")
        if (key.isNullOrBlank()) {
            return syncApi.getFailureRes(event, "key is empty")
        }
        try {
            val sharedPreferences = activity.getSharedPreferences(getMd5PreferenceName(), Context.MODE_PRIVATE)
            if (sharedPreferences.contains(key)) {
                val data = sharedPreferences.getString(key, "")
                val result = syncApi.getSuccessRes(event).put("data", data).put("dataType", "String")
                return result.toString()
            } else {
                return syncApi.getFailureRes(event, "data not found")
            }
        } catch (e: JSONException) {
            FLog.e(TAG, "getStorage assemble result exception!")
            return syncApi.getFailureRes(event, e.localizedMessage)
        }
    }

    /**
     * Returns the value the key held before removal, or "" if it was absent; removing an absent
     * key still succeeds.
     */
    fun removeStorageSync(event: String, param: JSONObject): String {
        if (getMd5PreferenceName().isBlank()) {
            return syncApi.getFailureRes(event, "PreferenceName is ${getMd5PreferenceName()}")
        }
        val key = param.optString("key")
        if (key.isNullOrBlank()) {
            return syncApi.getFailureRes(event, "key is empty")
        }
        return try {
            val sharedPreference = activity.getSharedPreferences(getMd5PreferenceName(), Context.MODE_PRIVATE)
            val dateBefore = sharedPreference.getString(key, "")
            sharedPreference.edit().remove(key).apply()
            currentSize = calculateDataSize()
            FLog.d(TAG, "removeStorageSync mCurSize : $currentSize")
            syncApi.getSuccessRes(event).put("data", dateBefore).toString()
        } catch (e: JSONException) {
            FLog.e(TAG, "removeStorage assemble result exception!")
            currentSize = calculateDataSize()
            FLog.d(TAG, "removeStorageSync mCurSize : $currentSize")
            syncApi.getFailureRes(event, e.localizedMessage)
        }
    }

    /**
     * Mirrors batchSetStorageSync: it validates all keys first and then writes entry by entry, so
     * a late failure leaves the earlier entries stored. Success carries no payload.
     */
    fun batchSetStorage(event: String, param: JSONObject, callback: ICallback) {
        FLog.d(TAG, "batchSetStorage event=$event params=$param")
        if (getMd5PreferenceName().isBlank()) {
            callback.onFail(apiFail(event, "PreferenceName is ${getMd5PreferenceName()}"))
            return
        }

        if (currentSize >= STORAGE_LIMIT) {
            callback.onFail(apiFail(event, activity.getString(R.string.fin_applet_all_data_max_ten_mb)))
            return
        }

        val array = param.optJSONArray("data")
        if (array == null || array.length() == 0) {
            callback.onFail(apiFail(event, "data is null or empty"))
            return
        }

        // The return inside apply exits batchSetStorage after calling onFail, so the callback
        // fires exactly once.
        for (index in 0 until array.length()) {
            array.optJSONObject(index)?.apply {

                val key = optString("key")
                if (key.isNullOrBlank()) {
                    callback.onFail(apiFail(event, "internal error set DB data fail"))
                    return
                }
            }
        }

        val sp = activity.getSharedPreferences(getMd5PreferenceName(), Context.MODE_PRIVATE)

        // Each write rescans the whole file, so a batch of n entries costs n full scans.
        for (index in 0 until array.length()) {
            array.optJSONObject(index)?.apply {
                val key = optString("key")
                if (key.isNullOrBlank()) {
                    callback.onFail(apiFail(event, "internal error set DB data fail"))
                    return
                }
                val value = optString("data")
                if (value == null || value.isEmpty()) {
                    callback.onFail(apiFail(event, "value is null"))
                    return
                }
                val dataSize = key.length + value.length
                if (dataSize > KEY_VALUE_LIMIT) {
                    callback.onFail(apiFail(event, activity.getString(R.string.fin_applet_single_key_max_one_mb)))
                    return
                }
                sp.edit()
                    .putString(key, value)
                    .apply()
                currentSize = calculateDataSize()
            }
        }
        callback.onSuccess(null)
    }

    /**
     * Has no event parameter, so its success payload is a bare {"data": previousValue}, with ""
     * when the key was absent.
     */
    fun removeStorage(param: JSONObject, callback: ICallback) {
        if (getMd5PreferenceName().isBlank()) {
            callback.onFail()
            return
        }
        val key = param.optString("key")
        if (key.isNullOrBlank()) {
            callback.fail("key is empty")
            return
        }
        try {
            val sharedPreference = activity.getSharedPreferences(getMd5PreferenceName(), Context.MODE_PRIVATE)
            val dateBefore = sharedPreference.getString(key, "")
            sharedPreference.edit().remove(key).apply()
            currentSize = calculateDataSize()
            val result = JSONObject().put("data", dateBefore)
            callback.onSuccess(result)
        } catch (e: JSONException) {
            FLog.e(TAG, "removeStorage assemble result exception!")
            currentSize = calculateDataSize()
            callback.onFail()
        }
    }

    /**
     * Unlike the other operations, clearing does not check for a blank preference name first.
     */
    fun clearStorage(callback: ICallback) {
        val sharedPreference = activity.getSharedPreferences(getMd5PreferenceName(), Context.MODE_PRIVATE)
        sharedPreference.edit().clear().apply()
        cacheFile?.delete()
        // Set directly instead of rescanning, since clear empties the file and any cached file is
        // deleted.
        currentSize = 0
        callback.onSuccess(null)
    }

    /**
     * Same as clearStorage, but it returns the SyncApi success string.
     */
    fun clearStorageSync(event: String): String {
        val sharedPreference = activity.getSharedPreferences(getMd5PreferenceName(), Context.MODE_PRIVATE)
        sharedPreference.edit().clear().apply()
        cacheFile?.delete()
        currentSize = 0
        return syncApi.getSuccessRes(event).toString()
    }

    /**
     * Refreshes currentSize before reporting it, so the figures reflect the file even if it
     * changed outside this handler.
     */
    fun getStorageInfo(callback: ICallback) {
        if (getMd5PreferenceName().isBlank()) {
            callback.onFail()
            return
        }
        try {
            val sharedPref = activity.getSharedPreferences(getMd5PreferenceName(), Context.MODE_PRIVATE)
            val keys = JSONArray(sharedPref?.all?.keys)
            val result = JSONObject()
            currentSize = calculateDataSize()
            result
                .put("keys", keys)
                .put("currentSize", currentSize / 1024)
                .put("limitSize", STORAGE_LIMIT / 1024)
            callback.onSuccess(result)
        } catch (e: JSONException) {
            FLog.e(TAG, "getStorageInfo assemble result exception!")
            callback.onFail()
        }
    }

    /**
     * Synchronous twin of getStorageInfo, with the same key list and the same rounding down to
     * units of 1024.
     */
    fun getStorageInfoSync(event: String): String {
        if (getMd5PreferenceName().isBlank()) {
            return syncApi.getFailureRes(event, "PreferenceName is ${getMd5PreferenceName()}")
        }

        return try {
            val sharedPref = activity.getSharedPreferences(getMd5PreferenceName(), Context.MODE_PRIVATE)
            val keys = JSONArray(sharedPref?.all?.keys)
            currentSize = calculateDataSize()
            syncApi.getSuccessRes(event)
                .put("keys", keys)
                .put("currentSize", currentSize / 1024)
                .put("limitSize", STORAGE_LIMIT / 1024)
                .toString()
        } catch (e: JSONException) {
            FLog.e(TAG, "getStorageInfo assemble result exception!")
            syncApi.getFailureRes(event, e.localizedMessage)
        }
    }

    /**
     * Sums key length plus the length of each value's toString over every entry, so non-string
     * values left in the file count by their text form.
     */
    private fun calculateDataSize(): Int {
        val preferences = activity.getSharedPreferences(getMd5PreferenceName(), Context.MODE_PRIVATE)
        var currentSize = 0
        // 获取所有的键值对
        val all = preferences.all
        all?.let { map ->
            for ((key, value) in map) {
                // For example, key "a" with value "xyz" adds 4, and key "n" holding the integer 42
                // adds 3.
                currentSize += key.length + value.toString().length
            }
        }
        return currentSize
    }

    companion object {
        private const val TAG = "StorageModuleHandler"

        // Total storage limit in characters (10 MB)
        private const val STORAGE_LIMIT = 10 * 1024 * 1024

        // Limit for a single key plus its value in characters (1 MB)
        private const val KEY_VALUE_LIMIT = 1024 * 1024
    }
}
