package com.syvonix.lib.applet.modules.common

import android.annotation.SuppressLint
import android.app.Application
import android.provider.Settings
import com.syvonix.lib.applet.client.FinStoreConfig
import com.syvonix.lib.applet.remote.api.RestClient
import com.syvonix.lib.applet.rest.model.ApiResponse
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * A store's licence: which API servers, devices and how many stores it allows. The licence last
 * granted is kept on disk; [checkLicense] reads it, or asks the store when there is none.
 */
class LicenseConfigManager(
    private val application: Application,
    private val finStoreConfig: FinStoreConfig
) {

    interface LicenseCheckCallback {
        fun onFinished(readLocalConfig: Boolean, isCallRemote: Boolean)
    }

    private class LicenseConfig(
        val apiUrls: List<String>?,
        val androidEnabled: Boolean?,
        val deviceIds: List<String>?,
        val appStoreNum: Int?
    )

    private val prefs = application.getSharedPreferences("fin_applet_license", 0)

    @Volatile
    private var config: LicenseConfig? = prefs.getString(finStoreConfig.storeName, null)
        ?.let { runCatching { gSon.fromJson(it, LicenseConfig::class.java) }.getOrNull() }

    @JvmOverloads
    fun checkLicense(callback: LicenseCheckCallback? = null) {
        if (config != null) {
            callback?.onFinished(readLocalConfig = true, isCallRemote = false)
            return
        }
        RestClient.getFinAppApi().fetchLicenseConfig(gSon.toJson(finStoreConfig))
            .enqueue(object : Callback<ApiResponse<Map<String, Any?>>> {
                override fun onResponse(
                    call: Call<ApiResponse<Map<String, Any?>>>,
                    response: Response<ApiResponse<Map<String, Any?>>>
                ) {
                    val json = response.body()?.data?.takeIf { response.isSuccessful }?.let { gSon.toJson(it) }
                    if (json != null) {
                        config = gSon.fromJson(json, LicenseConfig::class.java)
                        prefs.edit().putString(finStoreConfig.storeName, json).apply()
                    }
                    callback?.onFinished(json != null, true)
                }

                override fun onFailure(call: Call<ApiResponse<Map<String, Any?>>>, t: Throwable) {
                    callback?.onFinished(readLocalConfig = false, isCallRemote = true)
                }
            })
    }

    fun hasLicenseConfig(): Boolean = config != null

    fun isApiUrlValid(): Boolean =
        config?.apiUrls?.any { it.trimEnd('/') == finStoreConfig.apiServer.trimEnd('/') } ?: false

    fun isAndroidDeviceEnabled(): Boolean = config?.androidEnabled ?: false

    @SuppressLint("HardwareIds")
    fun isDeviceAllowed(): Boolean {
        val ids = config?.deviceIds ?: return false
        return ids.isEmpty() || Settings.Secure.getString(application.contentResolver, Settings.Secure.ANDROID_ID) in ids
    }

    /** How many stores the licence allows; 0 without a licence. */
    fun getAppStoreNum(): Int = config?.appStoreNum ?: 0
}
