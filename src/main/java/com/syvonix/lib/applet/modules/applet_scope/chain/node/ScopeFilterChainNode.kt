/*
 * Removes requested scopes that already have a stored decision, so the dialog asks only for what
 * still needs the user. The scope manager uses the stored privacy setting to sort scope names into
 * always-request and request-once. Each removed scope folds its stored grant into param.allow. If
 * nothing is left, the chain ends with that allow value; otherwise the request list is replaced by
 * the remaining scopes and the next node runs.
 */
package com.syvonix.lib.applet.modules.applet_scope.chain.node

import android.app.Application

import com.syvonix.lib.applet.cache.StoreManager
import com.syvonix.lib.applet.modules.applet_scope.ScopeRequest
import com.syvonix.lib.applet.modules.applet_scope.bean.AppletScopeBean
import com.syvonix.lib.applet.modules.applet_scope.chain.ScopeRequestChainParam
import com.syvonix.lib.applet.modules.applet_scope.chain.ScopeRequestChainResult

internal class ScopeFilterChainNode : AbsScopeChainNode() {

    companion object {
        private const val TAG = "ScopeFilterChainNode"

        private fun getPrivacyRequestScopeStatus(param: ScopeRequestChainParam): PrivacyRequestScopeStatus {
            // The stored privacy setting is read even for offline applets, unlike in the auth
            // strategy node.
            val privacySetting =
                StoreManager.getInstance(param.activity.applicationContext as Application)
                    .privacySettingStore.getById(param.finAppInfo.appId)

            return param.scopeManager.getPrivacyRequestScopeStatus(param.scopeRequest, privacySetting)
        }
    }

    override fun process(param: ScopeRequestChainParam) {
        val privacyRequestScopeStatus = getPrivacyRequestScopeStatus(param)

        val alwaysRequestScopeNames = privacyRequestScopeStatus.alwaysRequestScopeNames
        val requestOnceScopeNames = privacyRequestScopeStatus.requestOnceScopeNames

        // An always-request request with no request-once names skips filtering and keeps every
        // scope.
        if (param.scopeRequest.alwaysRequest && requestOnceScopeNames.isEmpty()) {
            nextNode?.process(param)
            return
        }

        val appletScopeList = param.scopeManager.getAppletScopeList(false)
        val combineLocationScopeStatus = AppletScopeBean.getCombineLocationScopeStatus(appletScopeList)

        // Filtering works on a copy, so the request list stays unchanged when the chain ends here
        // with nothing left.
        val filterRequestScopeList = param.scopeRequest.requestScopeList.toMutableList()
        filterRequestScopeList.listIterator().apply {
            while (hasNext()) {
                val requestScope = next()
                val appletScope = appletScopeList.firstOrNull {
                    it.scope == requestScope.scope
                }
                if (appletScope != null) {
                    //当获取模糊定位得到的参数结果位“当使用应用时允许”，若精确定位此刻的授权状态依然是“禁止使用位置信息”，则自动更新精确定位为“当使用应用时允许”状态
                    if (appletScope.isLocationScope && combineLocationScopeStatus.isAtLeastAllowWhenUsing && !appletScope.isAllow) {
                        // Only the in-memory bean changes, because this node does not call
                        // updateAppletScope. The upgraded status then counts as allowed in the
                        // checks below.
                        appletScope.status = AppletScopeBean.Status.ALLOW
                    }

                    val scope = requestScope.scope
                    when {
                        alwaysRequestScopeNames.contains(scope) -> {
                            //允许授权弹框
                        }
                        requestOnceScopeNames.contains(scope) -> {
                            //只请求一次的权限，不需要每次都弹框重新拉取用户授权
                            param.allow = param.allow && appletScope.isAllow
                            // Example: when allow is true and the stored status is not allowed,
                            // allow becomes false and the scope is not asked for again.
                            remove()
                        }
                        else -> {
                            //非默认总是请求的权限，不显示权限授权弹框
                            if (ScopeRequest.defaultAlwaysRequestScopeNames.contains(requestScope.scope).not()) {
                                //不需要每次都弹框重新拉取用户授权
                                param.allow = param.allow && appletScope.isAllow
                                // Scopes in defaultAlwaysRequestScopeNames skip this removal and
                                // stay in the list.
                                remove()
                            }
                        }
                    }
                } else {
                    //定位权限已至少为“当使用应用时允许”，不再弹框
                    if (requestScope.isLocationScope && combineLocationScopeStatus.isAtLeastAllowWhenUsing) {
                        // When a scope has no stored record, only location scopes are removed
                        // here, and param.allow is left as it is.
                        val scope = requestScope.scope
                        when {
                            alwaysRequestScopeNames.contains(scope) -> {
                                //允许授权弹框
                            }
                            else -> {
                                remove()
                            }
                        }
                    }
                }
            }
        }

        // Example: A and B are both stored ALLOW, A is request-once, and B is in neither list nor
        // the defaults. Both are removed, allow stays true, and no dialog is shown.
        if (filterRequestScopeList.isEmpty()) {
            val result = ScopeRequestChainResult()
            result.allow = param.allow
            param.chainCallback?.onRequestDone(result)
            return
        }
        // Clearing and refilling keeps the same list object, so the next node reads a request that
        // holds only the remaining scopes.
        param.scopeRequest.requestScopeList.clear()
        param.scopeRequest.requestScopeList.addAll(filterRequestScopeList)
        nextNode?.process(param)

    }

}
