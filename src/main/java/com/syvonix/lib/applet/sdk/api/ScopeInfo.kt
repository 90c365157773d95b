package com.syvonix.lib.applet.sdk.api

/** The scope an applet asks for (scope.userLocation, ...), with the title and reason shown for it. */
data class ScopeInfo(val scope: String, val title: String?, val desc: String?)
