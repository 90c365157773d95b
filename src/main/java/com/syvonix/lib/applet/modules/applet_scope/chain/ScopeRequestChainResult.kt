package com.syvonix.lib.applet.modules.applet_scope.chain

/** What a scope request ends with: whether every scope asked for is allowed. */
internal class ScopeRequestChainResult {
    var allow = false
}
