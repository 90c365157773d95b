/*
 * Acts only when the configured auth description strategy is 2. Under that strategy, each
 * requested scope needs a description, taken first from the app.json permission object and then
 * from the stored privacy setting, or it is marked DISALLOW. If no scope keeps a description, the
 * chain ends with allow false. Otherwise the same request goes on, and the undescribed beans stay
 * in its list with DISALLOW status.
 */
package com.syvonix.lib.applet.modules.applet_scope.chain.node

import android.app.Application
import android.content.Context

import com.syvonix.lib.applet.cache.StoreManager
import com.syvonix.lib.applet.modules.applet_scope.ScopeRequest
import com.syvonix.lib.applet.modules.applet_scope.bean.AppletScopeBean
import com.syvonix.lib.applet.modules.applet_scope.chain.ScopeRequestChainParam
import com.syvonix.lib.applet.modules.applet_scope.chain.ScopeRequestChainResult
import com.syvonix.lib.applet.modules.ext.isNullOrEmpty
import com.syvonix.lib.applet.rest.model.PrivacySetting

import org.json.JSONObject

internal class ScopeAuthStrategyChainNode : AbsScopeChainNode() {

    companion object {
        private const val TAG = "ScopeAuthStrategyChainNode"

        /**
         *  获取不属于被禁止弹出授权框的权限
         */
        fun getNotForbiddenScope(
            context: Context,
            scopeRequest: ScopeRequest,
            privacySetting: PrivacySetting?,
            appJson: String?
        ): ArrayList<AppletScopeBean> {
            // Beans in this list are changed in place, so the caller's request sees every DISALLOW
            // set below.
            val requestScopeList = scopeRequest.requestScopeList

            // Malformed app.json makes the JSONObject constructor throw JSONException.
            val appJsonPermission = if (appJson != null) JSONObject(appJson).optJSONObject("permission") else null
            //如果没有权限说明内容，不展示任何权限
            if (privacySetting == null && appJsonPermission.isNullOrEmpty()) {
                requestScopeList.forEach {
                    it.status = AppletScopeBean.Status.DISALLOW
                }
                // With no privacy setting and no permission object, every bean becomes DISALLOW
                // and the returned list is empty.
                return arrayListOf()
            }

            requestScopeList.forEach {
                val id = AppletScopeBean.scopeToPermissionId(it.scope)
                //优先从 appJsonPermission 中取权限说明
                var desc = appJsonPermission?.optJSONObject(it.scope)?.optString("desc")
                // optString gives an empty string when the desc key is missing, so that case also
                // falls back to the privacy setting.
                if (desc.isNullOrEmpty() && privacySetting != null) {
                    desc = privacySetting.getPrivacyPermissionShowDesc(context, id)
                }
                if (desc.isNullOrEmpty()) {
                    it.status = AppletScopeBean.Status.DISALLOW
                }
            }
            // A bean that was already DISALLOW before this call is also left out, even when it has
            // a description.
            return arrayListOf<AppletScopeBean>().apply {
                requestScopeList.forEach {
                    if (it.status != AppletScopeBean.Status.DISALLOW) {
                        add(it)
                    }
                }
            }
        }

        fun isForbiddenStrategy(authDescStrategy: Int): Boolean {
            return authDescStrategy == 2
        }

    }

    private fun disAllowAll(param: ScopeRequestChainParam) {
        val result = ScopeRequestChainResult()
        result.allow = false
        param.chainCallback?.onRequestDone(result)
    }

    override fun process(param: ScopeRequestChainParam) {
        val authDescStrategy = param.finAppConfig.authDescStrategy
        val authStrategyForbidden = isForbiddenStrategy(authDescStrategy)
        if (!authStrategyForbidden) {
            nextNode?.process(param)
            return
        }
        // Offline applets get no stored privacy setting, so only app.json can supply descriptions.
        val privacySetting = if (param.finAppInfo.isOfflineApplet) {
            null
        } else {
            StoreManager.getInstance(param.activity.applicationContext as Application)
                .privacySettingStore.getById(param.finAppInfo.appId)
        }
        val notForbiddenList =
            getNotForbiddenScope(param.activity, param.scopeRequest, privacySetting, param.finAppInfo.appJson)

        // Example: for a request of A and B where only A has a description, B becomes DISALLOW,
        // the list holds A, and the chain goes on.
        if (notForbiddenList.isEmpty()) {
            disAllowAll(param)
            return
        }
        nextNode?.process(param)
    }

}
