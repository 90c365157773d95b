package com.syvonix.lib.applet.modules.applet_scope.chain

/** Told once when a scope request's chain ends. */
internal interface IScopeRequestChainCallback {
    fun onRequestDone(result: ScopeRequestChainResult)
}
