/*
 * Handles the result of a favorite-applet list request and retries it once on any failure. A 2xx
 * HTTP response hands its data to the FinCallback. A transport failure or a non-2xx response
 * instead sends getFavoriteApplets again, with finStoreConfig serialized to JSON plus the stored
 * user ids and page values. The retry's outcome is final, and its own failures go straight to the
 * FinCallback as errors.
 */
package com.syvonix.lib.applet.client

import com.syvonix.lib.applet.R
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.syvonix.lib.applet.interfaces.FinCallback
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.ext.getLocalResString
import com.syvonix.lib.applet.modules.favorite.resp.FavoriteAppletListResp
import com.syvonix.lib.applet.remote.api.RestClientFactory
import com.syvonix.lib.applet.rest.model.ApiError
import com.syvonix.lib.applet.rest.model.ApiResponse
import com.syvonix.lib.applet.sdk.model.FavoriteAppletListRequest

/**
 * Constructor values are kept only to rebuild the retry request and to reach the application for
 * localized error text.
 */
internal class FavoriteAppletsCallback(
    private val manager: FinAppManager,
    private val callback: FinCallback<FavoriteAppletListResp>,
    private val finStoreConfig: FinStoreConfig,
    private val userId: String,
    private val encryptedUserId: String,
    private val favoriteAppletListRequest: FavoriteAppletListRequest
) : Callback<ApiResponse<FavoriteAppletListResp>> {

    /**
     * A transport-level failure of the first attempt, with no HTTP response. t is not inspected,
     * and the same retry as in onResponse is sent.
     */
    override fun onFailure(call: Call<ApiResponse<FavoriteAppletListResp>>, t: Throwable) {
        // 请求失败后，携带 finStoreConfig 重新请求
        RestClientFactory.apiService().getFavoriteApplets(
            gSon.toJson(finStoreConfig),
            userId,
            encryptedUserId,
            favoriteAppletListRequest.pageNo,
            favoriteAppletListRequest.pageSize
        ).enqueue(object : Callback<ApiResponse<FavoriteAppletListResp>> {
            // A second transport failure is reported with the fixed code 12000 and the localized
            // network-error string, not with details from t.
            override fun onFailure(call: Call<ApiResponse<FavoriteAppletListResp>>, t: Throwable) {
                callback.onError(
                    12000,
                    manager.application.getLocalResString(R.string.fin_applet_error_code_net_work_error)
                )
            }

            override fun onResponse(
                call: Call<ApiResponse<FavoriteAppletListResp>>,
                response: Response<ApiResponse<FavoriteAppletListResp>>
            ) {
                // isSuccessful means an HTTP 2xx status, and the ApiResponse body's data is passed
                // through without further checks.
                if (response.isSuccessful()) {
                    callback.onSuccess(response.body()!!.data)
                } else {
                    // A non-2xx retry response is turned into an ApiError, which supplies a code
                    // and a message localized through the application.
                    val apiError = ApiError.convert(response)
                    callback.onError(
                        apiError.getErrorLocalCode(manager.application),
                        apiError.getErrorMsg(manager.application)
                    )
                }
            }
        })
    }

    override fun onResponse(
        call: Call<ApiResponse<FavoriteAppletListResp>>,
        response: Response<ApiResponse<FavoriteAppletListResp>>
    ) {
        // Only a non-2xx first response triggers the retry below; a 2xx response is delivered
        // directly.
        if (response.isSuccessful()) {
            callback.onSuccess(response.body()!!.data)
        } else {
            // 请求失败后，携带 finStoreConfig 重新请求
            RestClientFactory.apiService().getFavoriteApplets(
                gSon.toJson(finStoreConfig),
                userId,
                encryptedUserId,
                favoriteAppletListRequest.pageNo,
                favoriteAppletListRequest.pageSize
            ).enqueue(object : Callback<ApiResponse<FavoriteAppletListResp>> {
                // Same handling as the retry in onFailure: a transport failure maps to code 12000.
                override fun onFailure(call: Call<ApiResponse<FavoriteAppletListResp>>, t: Throwable) {
                    callback.onError(
                        12000,
                        manager.application.getLocalResString(R.string.fin_applet_error_code_net_work_error)
                    )
                }

                override fun onResponse(
                    call: Call<ApiResponse<FavoriteAppletListResp>>,
                    response: Response<ApiResponse<FavoriteAppletListResp>>
                ) {
                    if (response.isSuccessful()) {
                        callback.onSuccess(response.body()!!.data)
                    } else {
                        val apiError = ApiError.convert(response)
                        callback.onError(
                            apiError.getErrorLocalCode(manager.application),
                            apiError.getErrorMsg(manager.application)
                        )
                    }
                }
            })
        }
    }

}
