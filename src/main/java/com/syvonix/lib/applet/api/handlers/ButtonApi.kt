/*
 * Dispatches the single buttonOpenTypeEvent by its method parameter to phone-number, share,
 * feedback, avatar, app-launch and contact actions. Most actions go through host.invokeMainProcess
 * to a channel, and the phone-number action first asks for scope authorization through
 * AppletScopeManager. Unknown methods, share and feedback return without calling the callback.
 */
package com.syvonix.lib.applet.api.handlers

import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.api.callbackDelegate
import com.syvonix.lib.applet.api.userDeny
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.applet_scope.AppletScopeManager
import com.syvonix.lib.applet.modules.applet_scope.ScopeRequest
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.page.view.moremenu.MoreMenuHelper
import org.json.JSONObject

class ButtonApi(private val host: Host) : BaseApi(host.activity) {

    override fun apis(): Array<String> {
        return arrayOf("buttonOpenTypeEvent")
    }

    override fun invoke(event: String?, param: JSONObject?, callback: ICallback) {
        FLog.d("ButtonModule", "invoke event=$event param=$param")
        // A null event or param ends the call silently, with no callback.
        if (event == null || param == null) return
        // optString returns an empty string for a missing key, which matches no branch below.
        val method = param.optString("method") ?: return
        when (method) {
            "getPhoneNumber" -> {
                val appletScopeManager = AppletScopeManager(context, host.appId)
                val request = ScopeRequest()
                request.addScope("scope.getPhoneNumber")
                request.alwaysRequest = true
                // The grant or denial is recorded with authResultCallback before acting, and only
                // a grant reaches the phone-number request.
                appletScopeManager.requestScope(host, request) { agree: Boolean ->
                    appletScopeManager.authResultCallback("scope.getPhoneNumber", agree)
                    if (agree) {
                        host.invokeMainProcess(method) { channel ->
                            channel.getPhoneNumber(callback.callbackDelegate())
                        }
                    } else {
                        // Denial is reported under the outer event name, not the method.
                        callback.userDeny(event)
                    }
                }
            }
            "share" -> {
                // Opens the forward action with forwardType "button"; the callback is not called
                // here.
                MoreMenuHelper.invokeForwardMenuAction(host, forwardType = "button")
            }
            "feedback" -> {
                host.invokeMainProcess(method) { channel ->
                    MoreMenuHelper.goToFeedbackPage(host) { params ->
                        channel.feedback(params)
                    }
                }
            }
            "chooseAvatar" -> {
                host.invokeMainProcess(method) { channel ->
                    channel.chooseAvatar(callback.callbackDelegate())
                }
            }
            "launchApp" -> {
                // Without a params object, appParameter is null and that null is handed to
                // launchApp.
                val params = param.optJSONObject("params")
                val appParameter = params?.optString("appParameter")
                host.invokeMainProcess(method) { channel ->
                    if (channel.launchApp(appParameter)) {
                        callback.onSuccess(JSONObject())
                    } else {
                        callback.onFail()
                    }
                }
            }
            "contact" -> {
                // A missing params object is replaced by an empty one so the defaults below can be
                // filled in.
                val params = param.optJSONObject("params") ?: JSONObject()
                val appInfo = host.finAppInfo

                // A missing or empty title falls back to the app's title.
                if (params.optString("sendMessageTitle").isNullOrEmpty()) {
                    params.put("sendMessageTitle", appInfo.appTitle)
                }

                if (params.optString("sendMessagePath").isNullOrEmpty()) {
                    // With no current page, path stays null and an empty string is stored.
                    var path = host.currentPage()?.pagePath
                    if (path != null) {
                        // Strip the file extension from the page path
                        val i = path.lastIndexOf('.')
                        // For example pages/index.html becomes pages/index, while a path with no
                        // dot is kept whole.
                        path = path.substring(0, if (i < 0) path.length else i)
                    }
                    params.put("sendMessagePath", path ?: "")
                }
                host.invokeMainProcess(method) { channel ->
                    if (channel.contact(params.toString())) {
                        callback.onSuccess(JSONObject())
                    } else {
                        callback.onFail()
                    }
                }
            }
        }
    }

}
