/*
 * Serves "getUserProfile" by first requesting the "scope.userInfo" scope and, once granted,
 * forwarding the request over the host's IPC channel to the handler class named in the app config.
 * The app info goes along as Gson JSON, minus three fields, together with the app id, and the
 * reply returns through UserProfileCallback, which wraps the caller's callback. A denied scope
 * ends in authDeny, and a missing handler class name ends in apiUnimplemented.
 */
package com.syvonix.lib.applet.api.userprofile

import com.syvonix.lib.applet.api.BaseApi
import com.syvonix.lib.applet.api.apiUnimplemented
import com.syvonix.lib.applet.api.authDeny
import com.syvonix.lib.applet.interfaces.ICallback
import com.syvonix.lib.applet.main.host.Host
import com.syvonix.lib.applet.modules.applet_scope.AppletScopeManager
import com.syvonix.lib.applet.modules.applet_scope.ScopeRequest
import com.syvonix.lib.applet.modules.log.FLog
import com.google.gson.ExclusionStrategy
import com.google.gson.FieldAttributes
import com.google.gson.GsonBuilder
import org.json.JSONObject

/**
 * get user profile info API
 *
 */
internal class GetUserProfileApi(private val host: Host) : BaseApi(host.activity) {
    companion object {
        private const val API_GET_USER_PROFILE = "getUserProfile"
    }

    override fun apis(): Array<String> {
        return arrayOf(
            API_GET_USER_PROFILE
        )
    }

    override fun invoke(event: String, param: JSONObject, callback: ICallback) {
        when (event) {
            API_GET_USER_PROFILE -> {
                requestUserProfile(event, callback)
            }
        }
    }

    private fun requestUserProfile(event: String, callback: ICallback) {
        val scopeManager = AppletScopeManager(context, host.appId)
        val scopeRequest = ScopeRequest()
        scopeRequest.addScope("scope.userInfo")
        scopeRequest.alwaysRequest = true

        scopeManager.requestScope(host, scopeRequest, callback = {
            if (it) {
                val className = host.finAppConfig.getUserProfileHandlerClass
                // A null or empty class name means no handler is configured, so nothing is sent
                // over IPC and the call is reported as unimplemented.
                if (className.isNullOrEmpty()) {
                    apiUnimplemented(callback, event)
                } else {
                    host.withIpcChannel(API_GET_USER_PROFILE) {
                        val finAppInfo = host.finAppInfo
                        // A new Gson instance with the exclusion strategy is built on each call;
                        // only the length of the resulting JSON is logged, not its content.
                        val finAppInfoJson = GsonBuilder()
                            .setExclusionStrategies(UserProfileExclusionStrategy())
                            .create()
                            .toJson(finAppInfo)
                        FLog.i(
                            "InnerApi",
                            "AIDL-getUserProfile-appId:${host.appId}, finAppInfoJson.length:${finAppInfoJson.length}"
                        )
                        getUserProfile(
                            host.appId,
                            finAppInfoJson,
                            UserProfileCallback(callback)
                        )
                    }
                }
            } else {
                authDeny(callback, event)
            }
        })
    }

    /**
     * Gson asks this strategy about every field of every class it serializes, so any field named
     * appJson, packages or info is dropped at any nesting depth. No class is skipped as a whole.
     */
    private class UserProfileExclusionStrategy : ExclusionStrategy {
        override fun shouldSkipField(f: FieldAttributes): Boolean {
            // 适配FinAppInfo
            return f.name == "appJson" || f.name == "packages" || f.name == "info"
        }

        override fun shouldSkipClass(clazz: Class<*>): Boolean {
            return false
        }
    }
}
