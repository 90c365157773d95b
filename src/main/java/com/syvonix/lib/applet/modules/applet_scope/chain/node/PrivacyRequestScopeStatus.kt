/*
 * Scope names that a request asks for only once versus every time.
 */
package com.syvonix.lib.applet.modules.applet_scope.chain.node

internal data class PrivacyRequestScopeStatus(
    val requestOnceScopeNames: List<String>,
    val alwaysRequestScopeNames: List<String>
)
