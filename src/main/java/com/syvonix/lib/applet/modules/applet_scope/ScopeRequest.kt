package com.syvonix.lib.applet.modules.applet_scope

import com.syvonix.lib.applet.modules.applet_scope.bean.AppletScopeBean

/** The scopes one API call asks for, in order. */
class ScopeRequest {
    val requestScopeList = mutableListOf<AppletScopeBean>()

    fun addScope(scope: String) {
        requestScopeList.add(AppletScopeBean(scope))
    }
}
