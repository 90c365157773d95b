/*
 * Asks for the requested scopes one dialog at a time, building a dialog per scope and giving every
 * dialog a callback that shares one iterator over the whole list. Only the first dialog starts
 * here, optionally after a pre-request check.
 */
package com.syvonix.lib.applet.modules.applet_scope.chain.node

import com.syvonix.lib.applet.modules.applet_scope.AppletScopeDialogHelper
import com.syvonix.lib.applet.modules.applet_scope.chain.ScopeRequestChainParam
import com.syvonix.lib.applet.modules.applet_scope.chain.ScopeRequestChainResult

/**
 * 权限请求节点，可实现权限预请求
 */
internal class ScopeRequestChainNode : AbsScopeChainNode() {

    companion object {
        private const val TAG = "ScopeRequestChainNode"
    }

    // 开启预请求
    var enablePreRequest = true

    private fun setScopeDialogCallback(
        param: ScopeRequestChainParam,
        scopeDialog: AppletScopeDialogHelper,
        iterator: MutableIterator<AppletScopeDialogHelper>
    ) {
        scopeDialog.setRequestCallback(ScopeDialogRequestCallback(this, param, iterator))
    }

    override fun process(param: ScopeRequestChainParam) {
        val scopes = mutableListOf<AppletScopeDialogHelper>()
        scopes.addAll(param.scopeRequest.requestScopeList.map {
            AppletScopeDialogHelper(
                param.activity, param.finAppInfo, param.finAppConfig, param.scopeManager, it, null
            )
        })
        // Taken before any next() call, so each callback and the step below move through one
        // shared position.
        val scopeIterator = scopes.iterator()
        scopes.forEach {
            setScopeDialogCallback(param, it, scopeIterator)
        }
        // requestScopeList must not be empty, since next() throws NoSuchElementException when
        // there is no first dialog.
        val scopeDialog = scopeIterator.next()
        if (!enablePreRequest) {
            scopeDialog.show()
        } else {
            // Only the first scope is pre-requested; a refusal reports allow=false and shows no
            // dialog.
            param.scopeManager.preRequestAuth(arrayOf(scopeDialog.scopeString)) {
                if (it) {
                    scopeDialog.show()
                } else {
                    val result = ScopeRequestChainResult()
                    result.allow = false
                    callbackOrNext(param, result)
                }
            }
        }
    }
}
