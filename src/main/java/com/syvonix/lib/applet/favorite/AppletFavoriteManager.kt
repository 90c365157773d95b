/*
 * Keeps an in-memory record of which applets each user has marked as favorite, and talks to the
 * remote favorite service through `RestClientFactory.apiService()`. `fetchFavoriteList`,
 * `addFavorite`, `removeFavorite` and `updateFavorite` all follow one pattern. Each checks the
 * `Host` first, builds a request that carries either the plain or the encoded user id, and
 * enqueues an asynchronous Retrofit call. If that call fails in transport or returns a non-2xx
 * status, a matching `retry…` endpoint is called once with the same arguments, and that second
 * outcome is final. Successful add, remove and state responses overwrite the shared `favorites`
 * cache, which `isFavorite` reads synchronously, so a lookup only knows what an earlier call has
 * stored.
 */
package com.syvonix.lib.applet.favorite

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import com.syvonix.lib.applet.interfaces.FinCallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.common.gSon
import com.syvonix.lib.applet.modules.favorite.req.AppletFavoriteStateChangeReq
import com.syvonix.lib.applet.modules.favorite.resp.AppletFavoriteStateChangeResp
import com.syvonix.lib.applet.modules.favorite.resp.AppletFavoriteStateResp
import com.syvonix.lib.applet.modules.favorite.resp.FavoriteAppletListResp
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.remote.api.RestClientFactory
import com.syvonix.lib.applet.rest.model.ApiError
import com.syvonix.lib.applet.rest.model.ApiResponse
import com.syvonix.lib.applet.favorite2.AppletFavorite
import com.syvonix.lib.applet.utils.CryptoUtils2
import java.util.Vector

/**
 * Singleton: the private constructor means every caller goes through `instance`, so all callers
 * share one `favorites` cache.
 */
class AppletFavoriteManager private constructor() {

    companion object {

        /**
         * Tag for every `FLog.d` line written by this class, including both the primary and the
         * retry callbacks.
         */
        private const val TAG = "RestUtil"

        /**
         * `by lazy` with the default mode is synchronized, so the manager is built on first access
         * and the same object is returned on every thread afterwards.
         */
        val instance: AppletFavoriteManager by lazy { AppletFavoriteManager() }
    }

    /**
     * Cache of favorite state keyed by the pair (plain user id, app id). It lives only in memory
     * and is written only from successful network callbacks. An entry with `state == false` means
     * the server last reported "not favorite", while a missing entry means nothing is known yet.
     */
    private val favorites = Vector<AppletFavorite>()

    /**
     * Linear scan that returns the first entry matching both ids, or null when either id is null
     * or nothing matches. The writers remove the current match before adding a new entry, so
     * normally there is one entry per pair.
     */
    private fun findFavorite(userId: String?, appId: String?): AppletFavorite? {
        if (userId != null && appId != null) {
            for (favorite in favorites) {
                if (favorite.userId == userId && favorite.appId == appId) {
                    return favorite
                }
            }
        }
        return null
    }

    fun fetchFavoriteList(
        host: Host,
        pageNo: Int?,
        pageSize: Int?,
        onSuccess: (FavoriteAppletListResp) -> Unit,
        onError: () -> Unit
    ) {
        // A null user id in the host config is turned into "", so the single `isEmpty` check below
        // covers both null and blank-free empty ids.
        var userId = host.finAppConfig.userId ?: ""

        // Without a user id no request is sent, and the caller's `onError` runs synchronously
        // before this method returns.
        if (userId.isEmpty()) {
            onError()
            return
        }

        // When the store config asks for encrypted ids, only the encoded form is sent and the
        // plain `userId` is blanked. For example, with `encryptUserId` set, the call receives
        // `userId = ""` and `encodeUserId = <encoded>`; otherwise it receives `<plain>` and "".
        var encodeUserId = ""
        val finStoreConfig = host.finAppInfo.finStoreConfig
        if (finStoreConfig.encryptUserId) {
            encodeUserId = CryptoUtils2.instance.encodeContentBySM(userId)
            userId = ""
        }

        // Paging defaults: `(null, null)` becomes page 1 with limit 10, and `(3, null)` becomes
        // page 3 with limit 10. Values the caller passes are used as given, with no range check.
        val page = pageNo ?: 1
        val limit = pageSize ?: 10

        // The whole store config is serialized to JSON with the shared `gSon` and sent as the
        // first argument of every call here. The list result is handed to the caller and is not
        // written into `favorites`.
        RestClientFactory
            .apiService()
            .getFavoriteApplets(gSon.toJson(finStoreConfig), userId, encodeUserId, page, limit)
            .enqueue(object : Callback<ApiResponse<FavoriteAppletListResp>> {
                // A transport-level failure (no response at all) triggers exactly one retry
                // against `retryFetchFavoriteList` with the same user ids, page and limit.
                override fun onFailure(call: Call<ApiResponse<FavoriteAppletListResp>>, t: Throwable) {
                    FLog.d(TAG, "request onFailure:${t.localizedMessage}")
                    // Retry once with the alternate request
                    RestClientFactory
                        .apiService()
                        .retryFetchFavoriteList(gSon.toJson(finStoreConfig), userId, encodeUserId, page, limit)
                        .enqueue(object : Callback<ApiResponse<FavoriteAppletListResp>> {
                            // A failure of the retry is final: the caller gets `onError()` with no
                            // code or message, just as for a rejected response.
                            override fun onFailure(call: Call<ApiResponse<FavoriteAppletListResp>>, t: Throwable) {
                                FLog.d(TAG, "request onFailure:${t.localizedMessage}")
                                t.localizedMessage
                                onError.invoke()
                            }

                            override fun onResponse(
                                call: Call<ApiResponse<FavoriteAppletListResp>>,
                                response: Response<ApiResponse<FavoriteAppletListResp>>
                            ) {
                                // Only the HTTP status is checked here. On 2xx the `data` of the
                                // wrapped body goes straight to `onSuccess`.
                                if (response.isSuccessful) {
                                    onSuccess.invoke((response.body() as ApiResponse<FavoriteAppletListResp>).data)
                                } else {
                                    FLog.d(
                                        TAG,
                                        "response is not successful:${response}"
                                    )
                                    // The error body is converted so the server message, or the
                                    // raw body when that message is blank, can be built. The
                                    // callback itself still receives no detail.
                                    val apiError = ApiError.convert(response)
                                    val errorMsg = apiError.errorMsg
                                    val throwable = Throwable(if (errorMsg.isBlank()) apiError.bodyError else errorMsg)
                                    throwable.localizedMessage
                                    onError.invoke()
                                }
                            }
                        })
                }

                override fun onResponse(
                    call: Call<ApiResponse<FavoriteAppletListResp>>,
                    response: Response<ApiResponse<FavoriteAppletListResp>>
                ) {
                    // First-attempt success; no retry is made, and the result goes to `onSuccess`
                    // exactly as in the retry path.
                    if (response.isSuccessful) {
                        onSuccess.invoke((response.body() as ApiResponse<FavoriteAppletListResp>).data)
                    } else {
                        FLog.d(
                            TAG,
                            "response is not successful:${response}"
                        )
                        // A non-2xx first response is treated like a transport failure. After
                        // logging, the same retry endpoint is called once, so both kinds of
                        // first-attempt failure end in the same single retry.
                        val apiError = ApiError.convert(response)
                        val errorMsg = apiError.errorMsg
                        Throwable(if (errorMsg.isBlank()) apiError.bodyError else errorMsg)

                        // Retry once with the alternate request
                        RestClientFactory
                            .apiService()
                            .retryFetchFavoriteList(gSon.toJson(finStoreConfig), userId, encodeUserId, page, limit)
                            .enqueue(object : Callback<ApiResponse<FavoriteAppletListResp>> {
                                override fun onFailure(call: Call<ApiResponse<FavoriteAppletListResp>>, t: Throwable) {
                                    FLog.d(TAG, "request onFailure:${t.localizedMessage}")
                                    t.localizedMessage
                                    onError.invoke()
                                }

                                override fun onResponse(
                                    call: Call<ApiResponse<FavoriteAppletListResp>>,
                                    response: Response<ApiResponse<FavoriteAppletListResp>>
                                ) {
                                    // Outcome of the retry that follows a rejected first response:
                                    // 2xx reaches `onSuccess`, and anything else ends in
                                    // `onError()`.
                                    if (response.isSuccessful) {
                                        onSuccess.invoke((response.body() as ApiResponse<FavoriteAppletListResp>).data)
                                    } else {
                                        FLog.d(
                                            TAG,
                                            "response is not successful:${response}"
                                        )
                                        // Second rejection: the error is converted and logged as
                                        // above, and the method gives up without a third attempt.
                                        val retryError = ApiError.convert(response)
                                        val retryErrorMsg = retryError.errorMsg
                                        val throwable = Throwable(if (retryErrorMsg.isBlank()) retryError.bodyError else retryErrorMsg)
                                        throwable.localizedMessage
                                        onError.invoke()
                                    }
                                }
                            })
                    }
                }
            })
    }

    /**
     * Marks the host's applet as a favorite for the host's user. The result comes back through
     * `callback`, and the cache is set to `true` only after the server accepts the request. Local
     * error codes are -1 (offline store or non-"release" applet), -2 (no user id) and -3
     * (transport failure on the retry). Rejected responses report the code and message produced by
     * `ApiError`.
     */
    fun addFavorite(
        host: Host,
        callback: FinCallback<Any?>
    ) {
        val finAppInfo = host.finAppInfo
        // Favorites are supported only for online stores and applets whose `appType` is exactly
        // "release". Anything else fails at once with -1, and no request is made.
        if (finAppInfo.finStoreConfig.isOffline || finAppInfo.appType != "release") {
            callback.onError(-1, "Applet not release type!")
            return
        }

        val userId = host.finAppConfig.userId ?: ""
        // A null or empty user id fails at once with -2, before any encryption or signing work.
        if (userId.isEmpty()) {
            callback.onError(-2, "User id must not be empty!")
            return
        }

        // The applet id comes from the host. It is used both in the request and as the cache key
        // when the call succeeds.
        var appId = host.appId
        var encodeUserId = ""
        val finStoreConfig = finAppInfo.finStoreConfig
        // Exactly one of the two user id fields in the request is filled. Encrypted stores send
        // only the encoded id, and the others send only the plain id.
        val req = if (finStoreConfig.encryptUserId) {
            encodeUserId = CryptoUtils2.instance.encodeContentBySM(userId)
            AppletFavoriteStateChangeReq(appId, "", encodeUserId)
        } else {
            AppletFavoriteStateChangeReq(appId, userId, "")
        }

        // The request is signed once, with the store's secret and crypt type, before the first
        // call. The same signed `req` object is sent again on retry, so the signature is not
        // regenerated between the two attempts.
        req.generateSign(finStoreConfig.sdkSecret, finStoreConfig.cryptType)
        RestClientFactory
            .apiService()
            .addFavorite(gSon.toJson(finStoreConfig), req)
            .enqueue(object : Callback<ApiResponse<AppletFavoriteStateChangeResp>> {
                // No HTTP response on the first attempt: log it and try `retryAddFavorite` once
                // with the same config JSON and signed request.
                override fun onFailure(
                    call: Call<ApiResponse<AppletFavoriteStateChangeResp>>,
                    t: Throwable
                ) {
                    FLog.d(TAG, "request onFailure:${t.localizedMessage}")
                    // Retry once with the alternate request
                    RestClientFactory
                        .apiService()
                        .retryAddFavorite(gSon.toJson(finStoreConfig), req)
                        .enqueue(object : Callback<ApiResponse<AppletFavoriteStateChangeResp>> {
                            override fun onFailure(
                                call: Call<ApiResponse<AppletFavoriteStateChangeResp>>,
                                t: Throwable
                            ) {
                                FLog.d(TAG, "request onFailure:${t.localizedMessage}")
                                // The retry also failed in transport, so the caller receives -3
                                // and the throwable's localized message.
                                callback.onError(-3, t.localizedMessage)
                            }

                            override fun onResponse(
                                call: Call<ApiResponse<AppletFavoriteStateChangeResp>>,
                                response: Response<ApiResponse<AppletFavoriteStateChangeResp>>
                            ) {
                                // The server accepted the retry. The cache entry for this user and
                                // applet is replaced with one whose state is `true`, and only then
                                // is the caller told of success, so `isFavorite` already returns
                                // `true` inside `onSuccess`.
                                if (response.isSuccessful) {
                                    response.body() as ApiResponse<AppletFavoriteStateChangeResp>
                                    // The cache key uses the plain `userId` even when the request
                                    // carried only the encoded id, so later `isFavorite` lookups
                                    // must also pass the plain id.
                                    val favorite = AppletFavorite(userId, appId, true)
                                    findFavorite(userId, appId)?.let { oldFavorite ->
                                        favorites.remove(oldFavorite)
                                    }
                                    favorites.add(favorite)

                                    callback.onSuccess(null)
                                } else {
                                    FLog.d(
                                        TAG,
                                        "response is not successful:${response}"
                                    )
                                    val apiError = ApiError.convert(response)
                                    val errorMsg = apiError.errorMsg
                                    Throwable(if (errorMsg.isBlank()) apiError.bodyError else errorMsg)
                                    // A rejected retry reports a code and message resolved through
                                    // the host's activity. This lets the caller show a localized
                                    // error instead of -3.
                                    callback.onError(apiError.getErrorLocalCode(host.activity), apiError.getErrorMsg(host.activity))
                                }
                            }
                        })
                }

                override fun onResponse(
                    call: Call<ApiResponse<AppletFavoriteStateChangeResp>>,
                    response: Response<ApiResponse<AppletFavoriteStateChangeResp>>
                ) {
                    // First-attempt success updates the cache in the same way as the retry path:
                    // any old entry is removed, then a `true` entry is added, then
                    // `onSuccess(null)` runs.
                    if (response.isSuccessful) {
                        response.body() as ApiResponse<AppletFavoriteStateChangeResp>
                        val favorite = AppletFavorite(userId, appId, true)
                        findFavorite(userId, appId)?.let { oldFavorite ->
                            favorites.remove(oldFavorite)
                        }
                        favorites.add(favorite)

                        callback.onSuccess(null)
                    } else {
                        FLog.d(
                            TAG,
                            "response is not successful:${response}"
                        )
                        // A non-2xx first response is logged and not reported. It falls through to
                        // one `retryAddFavorite` call, whose result is what the caller receives.
                        val apiError = ApiError.convert(response)
                        val errorMsg = apiError.errorMsg
                        Throwable(if (errorMsg.isBlank()) apiError.bodyError else errorMsg)
                        // Retry once with the alternate request
                        RestClientFactory
                            .apiService()
                            .retryAddFavorite(gSon.toJson(finStoreConfig), req)
                            .enqueue(object : Callback<ApiResponse<AppletFavoriteStateChangeResp>> {
                                override fun onFailure(
                                    call: Call<ApiResponse<AppletFavoriteStateChangeResp>>,
                                    t: Throwable
                                ) {
                                    FLog.d(TAG, "request onFailure:${t.localizedMessage}")
                                    // Transport failure of the retry that followed a rejected
                                    // first attempt also ends with -3.
                                    callback.onError(-3, t.localizedMessage)
                                }

                                override fun onResponse(
                                    call: Call<ApiResponse<AppletFavoriteStateChangeResp>>,
                                    response: Response<ApiResponse<AppletFavoriteStateChangeResp>>
                                ) {
                                    // Retry accepted after a first rejection: the cache becomes
                                    // `true` for this pair before the caller is notified.
                                    if (response.isSuccessful) {
                                        response.body() as ApiResponse<AppletFavoriteStateChangeResp>
                                        val favorite = AppletFavorite(userId, appId, true)
                                        findFavorite(userId, appId)?.let { oldFavorite ->
                                            favorites.remove(oldFavorite)
                                        }
                                        favorites.add(favorite)

                                        callback.onSuccess(null)
                                    } else {
                                        FLog.d(
                                            TAG,
                                            "response is not successful:${response}"
                                        )
                                        // Both attempts were rejected. Only the second response's
                                        // error is turned into the code and message the caller
                                        // receives.
                                        val retryError = ApiError.convert(response)
                                        val retryErrorMsg = retryError.errorMsg
                                        Throwable(if (retryErrorMsg.isBlank()) retryError.bodyError else retryErrorMsg)
                                        callback.onError(retryError.getErrorLocalCode(host.activity), retryError.getErrorMsg(host.activity))
                                    }
                                }
                            })
                    }
                }
            })
    }

    /**
     * Refreshes the cached favorite state of the host's applet for the host's user from the
     * server. It has no callback: the outcome is visible only through later `isFavorite` calls,
     * and every failure path just logs.
     */
    fun updateFavorite(host: Host) {
        val finAppInfo = host.finAppInfo
        val finStoreConfig = finAppInfo.finStoreConfig
        // Offline stores and non-"release" applets are skipped silently, unlike `addFavorite` and
        // `removeFavorite`, which report -1.
        if (finStoreConfig.isOffline || finAppInfo.appType != "release") {
            return
        }

        val finAppConfig = host.finAppConfig
        var uiConfig = finAppConfig.uiConfig
        // When the UI config hides the favorite menu, no state is fetched, so `isFavorite` keeps
        // whatever was cached before, possibly null.
        if (uiConfig.isHideFavoriteMenu) {
            return
        }

        val userId = finAppConfig.userId ?: ""
        val appId = host.appId
        // Both ids are needed, because the cache key is the pair. A missing user id or app id
        // means no request and no cache change.
        if (userId.isEmpty() || appId.isEmpty()) {
            return
        }

        // The request carries either the plain or the encoded user id; the cache always uses the plain one
        var encodeUserId = ""
        var requestUserId = userId
        if (finStoreConfig.encryptUserId) {
            encodeUserId = CryptoUtils2.instance.encodeContentBySM(userId)
            requestUserId = ""
        }

        // The state is fetched with the app id plus whichever user id form was chosen above, and
        // the store config is sent as JSON as in the other calls.
        RestClientFactory
            .apiService()
            .fetchFavoriteState(gSon.toJson(finStoreConfig), appId, requestUserId, encodeUserId)
            .enqueue(object : Callback<ApiResponse<AppletFavoriteStateResp>> {
                // Transport failure: one retry through `retryFetchFavoriteState` with identical
                // arguments.
                override fun onFailure(call: Call<ApiResponse<AppletFavoriteStateResp>>, t: Throwable) {
                    FLog.d(TAG, "request onFailure:${t.localizedMessage}")
                    // Retry once with the alternate request
                    RestClientFactory
                        .apiService()
                        .retryFetchFavoriteState(gSon.toJson(finStoreConfig), appId, requestUserId, encodeUserId)
                        .enqueue(object : Callback<ApiResponse<AppletFavoriteStateResp>> {
                            override fun onFailure(call: Call<ApiResponse<AppletFavoriteStateResp>>, t: Throwable) {
                                FLog.d(TAG, "request onFailure:${t.localizedMessage}")
                                t.localizedMessage
                            }

                            override fun onResponse(
                                call: Call<ApiResponse<AppletFavoriteStateResp>>,
                                response: Response<ApiResponse<AppletFavoriteStateResp>>
                            ) {
                                // A 2xx response whose `data` is null leaves the cache unchanged.
                                // An entry is written only when the server returns a state object.
                                if (response.isSuccessful) {
                                    (response.body() as ApiResponse<AppletFavoriteStateResp>).data?.let {
                                        val isFavorite = it.isFavorite
                                        // The server's `isFavorite` value replaces any cached
                                        // entry for this pair, so this can turn a cached `true`
                                        // into `false` and the other way round.
                                        val favorite = AppletFavorite(userId, appId, isFavorite)
                                        findFavorite(userId, appId)?.let { oldFavorite ->
                                            favorites.remove(oldFavorite)
                                        }
                                        favorites.add(favorite)
                                    }
                                } else {
                                    FLog.d(
                                        TAG,
                                        "response is not successful:${response}"
                                    )
                                    // A rejected retry only logs, and whatever entry was cached
                                    // before stays in place.
                                    val apiError = ApiError.convert(response)
                                    val errorMsg = apiError.errorMsg
                                    val throwable = Throwable(if (errorMsg.isBlank()) apiError.bodyError else errorMsg)
                                    throwable.localizedMessage
                                }
                            }
                        })
                }

                override fun onResponse(
                    call: Call<ApiResponse<AppletFavoriteStateResp>>,
                    response: Response<ApiResponse<AppletFavoriteStateResp>>
                ) {
                    // First-attempt success: the server state overwrites the cache, again only
                    // when `data` is present.
                    if (response.isSuccessful) {
                        (response.body() as ApiResponse<AppletFavoriteStateResp>).data?.let {
                            val isFavorite = it.isFavorite
                            val favorite = AppletFavorite(userId, appId, isFavorite)
                            findFavorite(userId, appId)?.let { oldFavorite ->
                                favorites.remove(oldFavorite)
                            }
                            favorites.add(favorite)
                        }
                    } else {
                        FLog.d(
                            TAG,
                            "response is not successful:${response}"
                        )
                        // A non-2xx first response leads to one retry. The converted error is used
                        // only for logging.
                        val apiError = ApiError.convert(response)
                        val errorMsg = apiError.errorMsg
                        Throwable(if (errorMsg.isBlank()) apiError.bodyError else errorMsg)

                        // Retry once with the alternate request
                        RestClientFactory
                            .apiService()
                            .retryFetchFavoriteState(gSon.toJson(finStoreConfig), appId, requestUserId, encodeUserId)
                            .enqueue(object : Callback<ApiResponse<AppletFavoriteStateResp>> {
                                override fun onFailure(call: Call<ApiResponse<AppletFavoriteStateResp>>, t: Throwable) {
                                    FLog.d(TAG, "request onFailure:${t.localizedMessage}")
                                    t.localizedMessage
                                }

                                override fun onResponse(
                                    call: Call<ApiResponse<AppletFavoriteStateResp>>,
                                    response: Response<ApiResponse<AppletFavoriteStateResp>>
                                ) {
                                    // Retry after a rejected first attempt: a returned state
                                    // replaces the cached one under the plain user id.
                                    if (response.isSuccessful) {
                                        (response.body() as ApiResponse<AppletFavoriteStateResp>).data?.let {
                                            val isFavorite = it.isFavorite
                                            val favorite = AppletFavorite(userId, appId, isFavorite)
                                            findFavorite(userId, appId)?.let { oldFavorite ->
                                                favorites.remove(oldFavorite)
                                            }
                                            favorites.add(favorite)
                                        }
                                    } else {
                                        FLog.d(
                                            TAG,
                                            "response is not successful:${response}"
                                        )
                                        // Second rejection: the cache is left as it was, and no
                                        // further attempt is made.
                                        val retryError = ApiError.convert(response)
                                        val retryErrorMsg = retryError.errorMsg
                                        val throwable = Throwable(if (retryErrorMsg.isBlank()) retryError.bodyError else retryErrorMsg)
                                        throwable.localizedMessage
                                    }
                                }
                            })
                    }
                }
            })
    }

    /**
     * Synchronous lookup that never hits the network. It returns `true` or `false` when a response
     * has been cached for this pair, and null when either id is null or nothing has been stored
     * yet. Callers must pass the plain user id, because that is the cache key.
     */
    fun isFavorite(userId: String?, appId: String?): Boolean? {
        return findFavorite(userId, appId)?.state
    }

    /**
     * Removes the favorite for the applet currently shown by `host`, by passing `host.appId` to
     * the overload below.
     */
    fun removeFavorite(
        host: Host,
        callback: FinCallback<Any?>
    ) {
        removeFavorite(host.appId, host, callback)
    }

    /**
     * Clears the favorite flag of any applet id for the host's user. It uses the same
     * preconditions, error codes (-1, -2, -3), signing and single retry as `addFavorite`, but
     * calls the remove endpoints. The cache is keyed by the given `appId`, not by `host.appId`.
     */
    fun removeFavorite(
        appId: String,
        host: Host,
        callback: FinCallback<Any?>
    ) {
        val finAppInfo = host.finAppInfo
        // Same gate as `addFavorite`: an offline store or a non-"release" applet fails with -1
        // before any request.
        if (finAppInfo.finStoreConfig.isOffline || finAppInfo.appType != "release") {
            callback.onError(-1, "Applet not release type!")
            return
        }

        val userId = host.finAppConfig.userId ?: ""
        // A null or empty user id fails with -2. The checks run in this order, so an offline store
        // with no user still reports -1.
        if (userId.isEmpty()) {
            callback.onError(-2, "User id must not be empty!")
            return
        }

        var encodeUserId = ""
        val finStoreConfig = finAppInfo.finStoreConfig
        // As in `addFavorite`, the request carries the explicit `appId` and only one populated
        // user id field, chosen by `encryptUserId`.
        val req = if (finStoreConfig.encryptUserId) {
            encodeUserId = CryptoUtils2.instance.encodeContentBySM(userId)
            AppletFavoriteStateChangeReq(appId, "", encodeUserId)
        } else {
            AppletFavoriteStateChangeReq(appId, userId, "")
        }

        // The request is signed before the first call and the same signed object is reused by
        // `retryRemoveFavorite`.
        req.generateSign(finStoreConfig.sdkSecret, finStoreConfig.cryptType)
        RestClientFactory
            .apiService()
            .removeFavorite(gSon.toJson(finStoreConfig), req)
            .enqueue(object : Callback<ApiResponse<AppletFavoriteStateChangeResp>> {
                // No response from the first remove call: a single retry is made through
                // `retryRemoveFavorite`.
                override fun onFailure(
                    call: Call<ApiResponse<AppletFavoriteStateChangeResp>>,
                    t: Throwable
                ) {
                    FLog.d(TAG, "request onFailure:${t.localizedMessage}")
                    // Retry once with the alternate request
                    RestClientFactory
                        .apiService()
                        .retryRemoveFavorite(gSon.toJson(finStoreConfig), req)
                        .enqueue(object : Callback<ApiResponse<AppletFavoriteStateChangeResp>> {
                            override fun onFailure(
                                call: Call<ApiResponse<AppletFavoriteStateChangeResp>>,
                                t: Throwable
                            ) {
                                FLog.d(TAG, "request onFailure:${t.localizedMessage}")
                                // The retry failed in transport: -3 with the throwable's message,
                                // and the cache is not touched.
                                callback.onError(-3, t.localizedMessage)
                            }

                            override fun onResponse(
                                call: Call<ApiResponse<AppletFavoriteStateChangeResp>>,
                                response: Response<ApiResponse<AppletFavoriteStateChangeResp>>
                            ) {
                                // The retry was accepted: the entry is stored as `false` rather
                                // than deleted, so `isFavorite` then returns `false` instead of
                                // null.
                                if (response.isSuccessful) {
                                    response.body() as ApiResponse<AppletFavoriteStateChangeResp>
                                    val favorite = AppletFavorite(userId, appId, false)
                                    findFavorite(userId, appId)?.let { oldFavorite ->
                                        favorites.remove(oldFavorite)
                                    }
                                    favorites.add(favorite)

                                    callback.onSuccess(null)
                                } else {
                                    FLog.d(
                                        TAG,
                                        "response is not successful:${response}"
                                    )
                                    val apiError = ApiError.convert(response)
                                    val errorMsg = apiError.errorMsg
                                    Throwable(if (errorMsg.isBlank()) apiError.bodyError else errorMsg)
                                    // Rejected retry: the caller gets the `ApiError` code and
                                    // message resolved with the host's activity, and the cache
                                    // keeps its previous state.
                                    callback.onError(apiError.getErrorLocalCode(host.activity), apiError.getErrorMsg(host.activity))
                                }
                            }
                        })
                }

                override fun onResponse(
                    call: Call<ApiResponse<AppletFavoriteStateChangeResp>>,
                    response: Response<ApiResponse<AppletFavoriteStateChangeResp>>
                ) {
                    // First-attempt success: any old entry is replaced with a `false` one before
                    // `onSuccess(null)` runs.
                    if (response.isSuccessful) {
                        response.body() as ApiResponse<AppletFavoriteStateChangeResp>
                        val favorite = AppletFavorite(userId, appId, false)
                        findFavorite(userId, appId)?.let { oldFavorite ->
                            favorites.remove(oldFavorite)
                        }
                        favorites.add(favorite)

                        callback.onSuccess(null)
                    } else {
                        FLog.d(
                            TAG,
                            "response is not successful:${response}"
                        )
                        // A non-2xx first response is only logged, and the single retry below
                        // decides what the caller is told.
                        val apiError = ApiError.convert(response)
                        val errorMsg = apiError.errorMsg
                        Throwable(if (errorMsg.isBlank()) apiError.bodyError else errorMsg)
                        // Retry once with the alternate request
                        RestClientFactory
                            .apiService()
                            .retryRemoveFavorite(gSon.toJson(finStoreConfig), req)
                            .enqueue(object : Callback<ApiResponse<AppletFavoriteStateChangeResp>> {
                                override fun onFailure(call: Call<ApiResponse<AppletFavoriteStateChangeResp>>, t: Throwable) {
                                    FLog.d(TAG, "request onFailure:${t.localizedMessage}")
                                    // Transport failure of that retry is reported as -3.
                                    callback.onError(-3, t.localizedMessage)
                                }

                                override fun onResponse(
                                    call: Call<ApiResponse<AppletFavoriteStateChangeResp>>,
                                    response: Response<ApiResponse<AppletFavoriteStateChangeResp>>
                                ) {
                                    // Retry accepted after a first rejection: the cache entry
                                    // becomes `false` for this user and the given app id.
                                    if (response.isSuccessful) {
                                        response.body() as ApiResponse<AppletFavoriteStateChangeResp>
                                        val favorite = AppletFavorite(userId, appId, false)
                                        findFavorite(userId, appId)?.let { oldFavorite ->
                                            favorites.remove(oldFavorite)
                                        }
                                        favorites.add(favorite)

                                        callback.onSuccess(null)
                                    } else {
                                        FLog.d(
                                            TAG,
                                            "response is not successful:${response}"
                                        )
                                        // Both attempts were rejected. The second response's
                                        // converted error is what the callback receives, and no
                                        // further retry follows.
                                        val retryError = ApiError.convert(response)
                                        val retryErrorMsg = retryError.errorMsg
                                        Throwable(if (retryErrorMsg.isBlank()) retryError.bodyError else retryErrorMsg)
                                        callback.onError(retryError.getErrorLocalCode(host.activity), retryError.getErrorMsg(host.activity))
                                    }
                                }
                            })
                    }
                }
            })
    }
}
