/*
 * Serves two bridge calls, one listing favorite applets and one deleting a favorite, and hands
 * both to the shared AppletFavoriteManager instance. Results come back through the nested callback
 * classes. Each one wraps the caller's ICallback together with the event name, so the reply is
 * built with apiOk or apiFail for that same event.
 */
package com.syvonix.lib.applet.api.handlers2

import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.api.apiFail
import com.syvonix.lib.applet.api.apiOk
import com.syvonix.lib.applet.favorite.AppletFavoriteManager
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.callback.FinSimpleCallback
import com.syvonix.lib.applet.modules.common.getGSon
import com.syvonix.lib.applet.modules.favorite.resp.FavoriteAppletListResp
import org.json.JSONObject

class FavoriteApi(private val host: Host) : BaseApi(host.activity) {

    companion object {
        private const val API_FAVORITE_LIST = "favoriteAppletGetList"
        private const val API_FAVORITE_DELETE = "favoriteAppletDelete"
    }

    override fun apis(): Array<String> {
        return arrayOf(API_FAVORITE_LIST, API_FAVORITE_DELETE)
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        when (event) {
            API_FAVORITE_LIST -> getFavoriteList(event, param, callback)
            API_FAVORITE_DELETE -> deleteFavoriteApplet(event, param, callback)
        }
    }

    /**
     * A missing appId reaches removeFavorite as the empty string that optString returns.
     */
    private fun deleteFavoriteApplet(event: String, param: JSONObject, callback: ICallback) {
        val appId = param.optString("appId")
        val manager = AppletFavoriteManager.instance
        manager.removeFavorite(appId, host, FavoriteDeleteCallback(callback, event))
    }

    private fun getFavoriteList(event: String, param: JSONObject, callback: ICallback) {
        // has() tells an absent key apart from a present one: absent becomes null instead of the 0
        // that optInt would give, while a present but non-numeric value still becomes 0.
        val pageNo: Int? = if (param.has("pageNo")) param.optInt("pageNo") else null
        val pageSize: Int? = if (param.has("pageSize")) param.optInt("pageSize") else null
        AppletFavoriteManager.instance.fetchFavoriteList(
            host, pageNo, pageSize,
            FavoriteListCallback(callback, event),
            FailCallback(callback, event)
        )
    }

    /**
     * The manager calls this with the list response. A null response fails; otherwise the object
     * is serialized with Gson, reparsed into a JSONObject and placed under "data" in the apiOk
     * result.
     */
    class FavoriteListCallback(
        private val callback: ICallback,
        private val event: String
    ) : Function1<FavoriteAppletListResp?, Unit> {

        override fun invoke(favoriteAppletListResp: FavoriteAppletListResp?) {
            if (favoriteAppletListResp == null) {
                callback.onFail(apiFail(event))
                return
            }
            val data = apiOk(event)
            val respStr = getGSon().toJson(favoriteAppletListResp)
            data.put("data", JSONObject(respStr))
            callback.onSuccess(data)
        }
    }

    /**
     * Reports failure for the list call without passing on any detail from the manager.
     */
    class FailCallback(
        private val callback: ICallback,
        private val event: String
    ) : Function0<Unit> {
        override fun invoke() {
            callback.onFail(apiFail(event))
        }
    }

    /**
     * The deletion result value is ignored on success, and on error the code and message are
     * dropped, so the caller sees only apiFail for the event.
     */
    class FavoriteDeleteCallback(private val callback: ICallback, private val event: String) :
        FinSimpleCallback<Any?>() {
        override fun onSuccess(result: Any?) {
            callback.onSuccess(apiOk(event))
        }

        override fun onError(code: Int, message: String?) {
            callback.onFail(apiFail(event))
        }
    }


}
