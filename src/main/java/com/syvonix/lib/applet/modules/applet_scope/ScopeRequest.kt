package com.syvonix.lib.applet.modules.applet_scope

import com.syvonix.lib.applet.modules.applet_scope.bean.AppletScopeBean

/** The scopes one API call asks for, in order. */
class ScopeRequest {
    val requestScopeList = mutableListOf<AppletScopeBean>()

    /** Ask again even for the scopes the user answered before. */
    var alwaysRequest = false

    fun addScope(scope: String) {
        requestScopeList.add(AppletScopeBean(scope))
    }

    fun addScope(scope: AppletScopeBean) {
        requestScopeList.add(scope)
    }

    companion object {
        /** Scopes asked for again each time although answered before: none by default. */
        val defaultAlwaysRequestScopeNames: List<String> = emptyList()
    }
}
