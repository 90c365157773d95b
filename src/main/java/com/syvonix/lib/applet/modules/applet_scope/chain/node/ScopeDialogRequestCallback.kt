package com.syvonix.lib.applet.modules.applet_scope.chain.node

import com.syvonix.lib.applet.modules.applet_scope.AppletScopeDialogHelper
import com.syvonix.lib.applet.modules.applet_scope.chain.ScopeRequestChainParam
import com.syvonix.lib.applet.modules.applet_scope.chain.ScopeRequestChainResult

/**
 * The answer to one scope dialog: the next scope's dialog follows while there is one (a refusal
 * ends the chain), and after the last the chain goes on with what the user allowed.
 */
internal class ScopeDialogRequestCallback(
    val owner: AbsScopeChainNode,
    val chainParam: ScopeRequestChainParam,
    private val iterator: MutableIterator<AppletScopeDialogHelper>
) : (Boolean) -> Unit {

    override fun invoke(allowed: Boolean) {
        if (iterator.hasNext()) {
            ScopeDialogAllowCallback(this, iterator.next()).invoke(allowed)
        } else {
            chainParam.allow = chainParam.allow && allowed
            owner.callbackOrNext(chainParam, ScopeRequestChainResult().apply { allow = chainParam.allow })
        }
    }
}
