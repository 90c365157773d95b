/*
 * When auto-authorize is on in the global FinAppEnv config rather than the param's config, grants
 * and stores every requested scope and ends the chain. Otherwise the request passes on untouched.
 */
package com.syvonix.lib.applet.modules.applet_scope.chain.node

import com.syvonix.lib.applet.main.FinAppEnv
import com.syvonix.lib.applet.modules.applet_scope.bean.AppletScopeBean
import com.syvonix.lib.applet.modules.applet_scope.chain.ScopeRequestChainParam
import com.syvonix.lib.applet.modules.applet_scope.chain.ScopeRequestChainResult

internal class ScopeCheckAutoAuthorizeChainNode : AbsScopeChainNode() {

    override fun process(param: ScopeRequestChainParam) {
        if (!FinAppEnv.finAppConfig.isAppletAutoAuthorize) {
            nextNode?.process(param)
            return
        }
        //全部授权
        param.scopeRequest.requestScopeList.forEach {
            it.status = AppletScopeBean.Status.ALLOW
            param.scopeManager.updateAppletScope(it)
        }
        //构造数据
        val result = ScopeRequestChainResult()
        // Reports param.allow, so a false set by an earlier node survives even though every scope
        // is now ALLOW.
        result.allow = param.allow
        param.chainCallback?.onRequestDone(result)
    }

}
