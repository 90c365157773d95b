package com.syvonix.lib.applet.modules.applet_scope.bean

/** One scope (authorisation) an applet asks for, such as "scope.userLocation", and its status. */
class AppletScopeBean(val scope: String, var status: Status? = null) {

    enum class Status { ALLOW, DISALLOW }
}
