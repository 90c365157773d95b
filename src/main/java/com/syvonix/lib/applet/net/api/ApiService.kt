package com.syvonix.lib.applet.net.api

import com.syvonix.lib.applet.netdisk.NetDiskOldUploadResponse
import com.syvonix.lib.applet.netdisk.NetDiskUploadResponse
import com.syvonix.lib.applet.remote.api.FinAppApi.Companion.STORE_CONFIG
import com.syvonix.lib.applet.rest.model.ApiResponse
import com.syvonix.lib.applet.rest.model.AppletInfoReq
import com.syvonix.lib.applet.rest.model.AppletInfoVersionReq
import com.syvonix.lib.applet.rest.model.AppletTemplateAuthReq
import com.syvonix.lib.applet.rest.model.AppletTemplateListResp
import com.syvonix.lib.applet.rest.model.DomainCrtReq
import com.syvonix.lib.applet.rest.model.EncryptInfo
import com.syvonix.lib.applet.rest.model.FeedbackReq
import com.syvonix.lib.applet.rest.model.FinStoreApp
import com.syvonix.lib.applet.rest.model.FrameworkInfo
import com.syvonix.lib.applet.rest.model.GrayAppletVersionReq
import com.syvonix.lib.applet.rest.model.UserCryptoKeyReq
import com.syvonix.lib.applet.rest.model.UserCryptoKeyResp
import okhttp3.MultipartBody
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.Query

/**
 * The store's runtime API under /api/v1/mop/ (the applet's info, versions, gray release,
 * framework, domain certificates, templates, user key, net disk and feedback); each call names its
 * store in [STORE_CONFIG]. An applet's info in any form (by code, version or gray release) is the
 * store's applets/info; the encrypted calls answer the same data sealed in an [EncryptInfo].
 */
interface ApiService {

    @POST("applets/info")
    fun getAppletInfo(
        @Header(STORE_CONFIG) storeConfig: String,
        @Header(DEVICE_ID) deviceId: String?,
        @Header(HASHCODE) hashcode: String?,
        @Header(QRCODE_SIGN) qrCodeSign: String?,
        @Body req: AppletInfoReq
    ): Call<ApiResponse<FinStoreApp>>

    @POST("applets/info")
    fun getEncryptedAppletInfo(
        @Header(STORE_CONFIG) storeConfig: String,
        @Header(DEVICE_ID) deviceId: String?,
        @Header(HASHCODE) hashcode: String?,
        @Header(QRCODE_SIGN) qrCodeSign: String?,
        @Body req: AppletInfoReq
    ): Call<ApiResponse<EncryptInfo<FinStoreApp>>>

    @GET("applets/info")
    fun getAppletVersionInfo(
        @Header(STORE_CONFIG) storeConfig: String,
        @Header(DEVICE_ID) deviceId: String?,
        @Query("appId") appId: String,
        @Query("sequence") sequence: Int
    ): Call<ApiResponse<FinStoreApp>>

    @POST("applets/info")
    fun getEncryptedAppletVersionInfo(
        @Header(STORE_CONFIG) storeConfig: String,
        @Header(DEVICE_ID) deviceId: String?,
        @Body req: AppletInfoVersionReq
    ): Call<ApiResponse<EncryptInfo<FinStoreApp>>>

    @POST("applets/info")
    fun getGrayAppletVersion(
        @Header(STORE_CONFIG) storeConfig: String,
        @Header(DEVICE_ID) deviceId: String?,
        @Header(HASHCODE) hashcode: String?,
        @Body req: GrayAppletVersionReq
    ): Call<ApiResponse<FinStoreApp>>

    @POST("applets/info")
    fun getEncryptedGrayAppletVersion(
        @Header(STORE_CONFIG) storeConfig: String,
        @Header(DEVICE_ID) deviceId: String?,
        @Header(HASHCODE) hashcode: String?,
        @Body req: GrayAppletVersionReq
    ): Call<ApiResponse<EncryptInfo<FinStoreApp>>>

    @GET("framework/info")
    fun fetchFrameworkInfo(
        @Header(STORE_CONFIG) body: String,
        @Query("caAppletType") caAppletType: String,
        @Query("caGroupId") caGroupId: String,
        @Query("caSdkVersion") caSdkVersion: String
    ): Call<ApiResponse<FrameworkInfo>>

    @GET("framework/info/encrypted")
    fun fetchEncryptedFrameworkInfo(
        @Header(STORE_CONFIG) body: String,
        @Query("caAppletType") caAppletType: String,
        @Query("caGroupId") caGroupId: String,
        @Query("caSdkVersion") caSdkVersion: String,
        @Query("traceId") traceId: String
    ): Call<ApiResponse<EncryptInfo<FrameworkInfo>>>

    @POST("runtime/domain/crts")
    fun getDomainCrts(
        @Header(STORE_CONFIG) storeConfig: String,
        @Body req: DomainCrtReq
    ): Call<ApiResponse<String>>

    @GET("runtime/template/list")
    fun getTemplateList(
        @Header(STORE_CONFIG) storeConfig: String,
        @Query("appId") appId: String?,
        @Query("encryptedUserId") encryptedUserId: String
    ): Call<ApiResponse<AppletTemplateListResp>>

    @GET("runtime/template/list")
    fun getTemplateListByIds(
        @Header(STORE_CONFIG) storeConfig: String,
        @Query("appId") appId: String?,
        @Query("encryptedUserId") encryptedUserId: String,
        @Query("templateIds") templateIds: String
    ): Call<ApiResponse<AppletTemplateListResp>>

    @POST("runtime/template/auth")
    fun reportTemplateAuth(
        @Header(STORE_CONFIG) storeConfig: String,
        @Body req: AppletTemplateAuthReq
    ): Call<ApiResponse<Map<String, Int>>>

    @POST("runtime/user/crypto-key")
    fun getUserCryptoKey(
        @Header(STORE_CONFIG) storeConfig: String,
        @Body req: UserCryptoKeyReq
    ): Call<ApiResponse<UserCryptoKeyResp>>

    @Multipart
    @POST("netdisk/upload")
    fun oldUploadFile(
        @Header(STORE_CONFIG) storeConfig: String,
        @Part multipart: MultipartBody.Part
    ): Call<ApiResponse<NetDiskOldUploadResponse>>

    @Multipart
    @POST("netdisk/upload/slice")
    fun uploadFile(
        @Header(STORE_CONFIG) storeConfig: String,
        @Query("sliceCount") sliceCount: Int,
        @Query("sliceNumber") sliceNumber: Int,
        @Query("uploadId") uploadId: String,
        @Part multipart: MultipartBody.Part
    ): Call<ApiResponse<NetDiskUploadResponse>>

    @POST("runtime/feedback")
    fun feedback(
        @Header(STORE_CONFIG) storeConfig: String,
        @Body req: FeedbackReq
    ): Call<ApiResponse<Any>>

    companion object {
        const val DEVICE_ID = "fin-applet-device-id"
        const val HASHCODE = "fin-applet-hashcode"
        const val QRCODE_SIGN = "fin-applet-qrcode-sign"
    }
}
