package com.syvonix.lib.applet.remote.api

import com.syvonix.lib.applet.db.entity.FinApplet
import com.syvonix.lib.applet.modules.favorite.req.AppletFavoriteStateChangeReq
import com.syvonix.lib.applet.modules.favorite.resp.AppletFavoriteStateChangeResp
import com.syvonix.lib.applet.modules.favorite.resp.AppletFavoriteStateResp
import com.syvonix.lib.applet.modules.favorite.resp.FavoriteAppletListResp
import com.syvonix.lib.applet.rest.model.ApiResponse
import com.syvonix.lib.applet.rest.model.FrameworkInfo
import com.syvonix.lib.applet.rest.model.PrivateReportReq
import com.syvonix.lib.applet.rest.model.ReportConfig
import com.syvonix.lib.applet.sdk.model.FetchBindAppletResponse
import com.syvonix.lib.applet.sdk.model.ParsedAppletInfo
import com.syvonix.lib.applet.sdk.model.SearchAppletResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

/** The applet store's API under /api/v1/mop/; each call names its store in [STORE_CONFIG]. */
interface FinAppApi {

    @GET("applets/search")
    fun searchApplets(
        @Header(STORE_CONFIG) storeConfig: String,
        @Query("text") text: String?
    ): Call<ApiResponse<SearchAppletResponse>>

    @GET("applets/favorites")
    fun getFavoriteApplets(
        @Header(STORE_CONFIG) storeConfig: String,
        @Query("userId") userId: String,
        @Query("encryptUserId") encryptUserId: String,
        @Query("pageNo") pageNo: Int,
        @Query("pageSize") pageSize: Int
    ): Call<ApiResponse<FavoriteAppletListResp>>

    @GET("applets/favorites")
    fun retryFetchFavoriteList(
        @Header(STORE_CONFIG) storeConfig: String,
        @Query("userId") userId: String,
        @Query("encryptUserId") encryptUserId: String,
        @Query("pageNo") pageNo: Int?,
        @Query("pageSize") pageSize: Int?
    ): Call<ApiResponse<FavoriteAppletListResp>>

    @GET("applets/favorite/state")
    fun fetchFavoriteState(
        @Header(STORE_CONFIG) storeConfig: String,
        @Query("appId") appId: String,
        @Query("userId") userId: String,
        @Query("encryptUserId") encryptUserId: String
    ): Call<ApiResponse<AppletFavoriteStateResp>>

    @GET("applets/favorite/state")
    fun retryFetchFavoriteState(
        @Header(STORE_CONFIG) storeConfig: String,
        @Query("appId") appId: String,
        @Query("userId") userId: String,
        @Query("encryptUserId") encryptUserId: String
    ): Call<ApiResponse<AppletFavoriteStateResp>>

    @POST("applets/favorite/add")
    fun addFavorite(@Header(STORE_CONFIG) storeConfig: String, @Body req: AppletFavoriteStateChangeReq): Call<ApiResponse<AppletFavoriteStateChangeResp>>

    @POST("applets/favorite/add")
    fun retryAddFavorite(@Header(STORE_CONFIG) storeConfig: String, @Body req: AppletFavoriteStateChangeReq): Call<ApiResponse<AppletFavoriteStateChangeResp>>

    @POST("applets/favorite/remove")
    fun removeFavorite(@Header(STORE_CONFIG) storeConfig: String, @Body req: AppletFavoriteStateChangeReq): Call<ApiResponse<AppletFavoriteStateChangeResp>>

    @POST("applets/favorite/remove")
    fun retryRemoveFavorite(@Header(STORE_CONFIG) storeConfig: String, @Body req: AppletFavoriteStateChangeReq): Call<ApiResponse<AppletFavoriteStateChangeResp>>

    @GET("applets/bound")
    fun getBindApplets(
        @Header(STORE_CONFIG) storeConfig: String,
        @Query("appClass") appClass: String,
        @Query("appStatus") appStatus: Int,
        @Query("containForbidden") containForbidden: Boolean,
        @Query("pageNo") pageNo: Int,
        @Query("pageSize") pageSize: Int
    ): Call<ApiResponse<FetchBindAppletResponse>>

    @GET("applets/wx-qrcode")
    fun parseAppletInfoFromWXQrCode(
        @Header(STORE_CONFIG) storeConfig: String,
        @Query("qrCode") qrCode: String
    ): Call<ApiResponse<ParsedAppletInfo>>

    @GET("applets/info")
    fun fetchAppletInfo(
        @Header(STORE_CONFIG) storeConfig: String,
        @Query("appId") appId: String?,
        @Query("codeId") codeId: String?,
        @Query("sequence") sequence: Int?,
        @Query("type") type: String,
        @Query("sign") sign: String
    ): Call<ApiResponse<FinApplet>>

    @GET("framework/info")
    fun fetchFrameworkInfo(@Header(STORE_CONFIG) storeConfig: String): Call<ApiResponse<FrameworkInfo>>

    @GET("license/config")
    fun fetchLicenseConfig(@Header(STORE_CONFIG) storeConfig: String): Call<ApiResponse<Map<String, Any?>>>

    /** Sends a private report; the answer carries the store's report rules. */
    @POST("report/private")
    fun privateReport(
        @Header(STORE_CONFIG) storeConfig: String,
        @Body req: PrivateReportReq,
        @Header("mop-compression-type") compressionType: String
    ): Call<ApiResponse<ReportConfig>>

    companion object {
        const val STORE_CONFIG = "fin-applet-store-config-json"
    }
}
