/*
 * Handles a yes-or-no answer in a scope request: true opens the next scope dialog, while false
 * stops there and hands a denied result to callbackOrNext on the request callback's owner.
 */
package com.syvonix.lib.applet.modules.applet_scope.chain.node

import com.syvonix.lib.applet.modules.applet_scope.AppletScopeDialogHelper
import com.syvonix.lib.applet.modules.applet_scope.chain.ScopeRequestChainResult

internal class ScopeDialogAllowCallback(
    private val dialogCallback: ScopeDialogRequestCallback,
    private val nextDialog: AppletScopeDialogHelper
) : Function1<Boolean, Unit> {

    override fun invoke(allowed: Boolean) {
        if (allowed) {
            nextDialog.show()
        } else {
            val result = ScopeRequestChainResult()
            result.allow = false
            dialogCallback.owner.callbackOrNext(dialogCallback.chainParam, result)
        }
    }
}
