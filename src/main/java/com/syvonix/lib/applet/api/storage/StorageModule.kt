/*
 * Exposes fourteen storage API names, seven ending in Sync and seven matching calls without that
 * suffix, and routes each one to a single StorageModuleHandler that does the work. Sync calls
 * return the handler's string reply directly, while the others hand the handler the callback.
 * Every method here only forwards, so behaviour changes belong in the handler.
 */
package com.syvonix.lib.applet.api.storage

import com.syvonix.lib.applet.api.SyncApi
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import org.json.JSONObject

class StorageModule(host: Host) : SyncApi(host.getActivity()) {

    /**
     * Created on first use with the host and this module, then shared by every storage call;
     * Kotlin's default lazy initialization is synchronized, so concurrent first calls still get
     * one instance.
     */
    private val storageModuleHandler: StorageModuleHandler by lazy {
        StorageModuleHandler(host, this)
    }

    override fun apis() = arrayOf("setStorage",
        "setStorageSync",
        "getStorage",
        "getStorageSync",
        "batchSetStorage",
        "batchSetStorageSync",
        "batchGetStorage",
        "batchGetStorageSync",
        "getStorageInfo",
        "getStorageInfoSync",
        "removeStorage",
        "removeStorageSync",
        "clearStorage",
        "clearStorageSync")

    /**
     * Sync names only; any other name, including the callback variants, returns null.
     */
    override fun invoke(event: String, param: JSONObject): String? {
        return when (event) {
            "batchSetStorageSync" -> batchSetStorageSync(event, param)
            "getStorageInfoSync" -> getStorageInfoSync(event)
            "getStorageSync" -> getStorageSync(event, param)
            "batchGetStorageSync" -> batchGetStorageSync(event, param)
            "setStorageSync" -> setStorageSync(event, param)
            "clearStorageSync" -> clearStorageSync(event)
            "removeStorageSync" -> removeStorageSync(event, param)
            else -> null
        }
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        // Names without Sync only; anything else is dropped without calling the callback.
        when (event) {
            "setStorage" -> setStorage(event, param, callback)
            "batchSetStorage" -> batchSetStorage(event, param, callback)
            "getStorage" -> getStorage(event, param, callback)
            "batchGetStorage" -> batchGetStorage(event, param, callback)
            "getStorageInfo" -> getStorageInfo(callback)
            "removeStorage" -> removeStorage(param, callback)
            "clearStorage" -> clearStorage(callback)
        }
    }

    /**
     * Each Sync wrapper returns the handler's reply unchanged as the call's result.
     */
    private fun batchGetStorageSync(event: String, param: JSONObject): String {
        return storageModuleHandler.batchGetStorageSync(event, param)
    }

    private fun batchSetStorageSync(event: String, param: JSONObject): String {
        return storageModuleHandler.batchSetStorageSync(event, param)
    }

    private fun getStorageSync(event: String, param: JSONObject): String {
        return storageModuleHandler.getStorageSync(event, param)
    }

    private fun setStorageSync(event: String, param: JSONObject): String {
        return storageModuleHandler.setStorageSync(event, param)
    }

    /**
     * Clearing takes no parameters, so only the event name is passed on.
     */
    private fun clearStorageSync(event: String): String {
        return storageModuleHandler.clearStorageSync(event)
    }

    private fun removeStorageSync(event: String, param: JSONObject): String {
        return storageModuleHandler.removeStorageSync(event, param)
    }

    /**
     * Async wrappers pass the callback straight through, and the handler decides when it is
     * called.
     */
    private fun setStorage(event: String, param: JSONObject, callback: ICallback) {
        storageModuleHandler.setStorage(event, param, callback)
    }

    private fun getStorage(event: String, param: JSONObject, callback: ICallback) {
        storageModuleHandler.getStorage(event, param, callback)
    }

    private fun batchSetStorage(event: String, param: JSONObject, callback: ICallback) {
        storageModuleHandler.batchSetStorage(event, param, callback)
    }

    private fun batchGetStorage(event: String, param: JSONObject, callback: ICallback) {
        storageModuleHandler.batchGetStorage(event, param, callback)
    }

    /**
     * Unlike set and get, the remove, clear and getStorageInfo calls do not pass the event name to
     * the handler.
     */
    private fun removeStorage(param: JSONObject, callback: ICallback) {
        storageModuleHandler.removeStorage(param, callback)
    }

    private fun clearStorage(callback: ICallback) {
        storageModuleHandler.clearStorage(callback)
    }

    /**
     * Info needs no parameters, so only the event name goes to the handler.
     */
    private fun getStorageInfoSync(event: String): String {
        return storageModuleHandler.getStorageInfoSync(event)
    }

    private fun getStorageInfo(callback: ICallback) {
        storageModuleHandler.getStorageInfo(callback)
    }
}
