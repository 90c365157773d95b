package com.syvonix.lib.applet.modules.applet_scope.bean

/** One scope (authorisation) an applet asks for, such as "scope.userLocation", and its status. */
class AppletScopeBean(val scope: String, var status: Status? = null) {

    enum class Status { ALLOW, DISALLOW }

    val isAllow get() = status == Status.ALLOW

    val isDisallow get() = status == Status.DISALLOW

    val isLocationScope get() = scope in LOCATION_SCOPES

    val isLocationBackgroundScope get() = scope == "scope.userLocationBackground"

    /** Whether any of an applet's location scopes is allowed (in use or in the background). */
    class CombineLocationScopeStatus(val isAtLeastAllowWhenUsing: Boolean)

    companion object {
        private val LOCATION_SCOPES = setOf("scope.userLocation", "scope.userLocationBackground")

        /** The scopes the runtime's APIs ask for. */
        private val SCOPE_LIST = listOf(
            "scope.userInfo", "scope.userLocation", "scope.userLocationBackground", "scope.record",
            "scope.camera", "scope.writePhotosAlbum", "scope.getPhoneNumber"
        )

        /** Scopes asked anew on every call (getUserProfile's user info), whose answer is never kept. */
        @JvmField
        val INTERNAL_SCOPE_LIST = listOf("scope.userInfo")

        /** A bean of the scope of that name, with no answer yet; null for a name the runtime doesn't know. */
        @JvmStatic
        fun getBean(scope: String?): AppletScopeBean? = scope?.takeIf { it in SCOPE_LIST }?.let { AppletScopeBean(it) }

        /** The id the store's privacy settings give a scope's permission under: its name less "scope.". */
        @JvmStatic
        fun scopeToPermissionId(scope: String) = scope.removePrefix("scope.")

        @JvmStatic
        fun getCombineLocationScopeStatus(scopes: List<AppletScopeBean>) =
            CombineLocationScopeStatus(scopes.any { it.isLocationScope && it.isAllow })
    }
}
