package com.syvonix.lib.applet.modules.applet_scope.config

/** How the authorisation management screen opens: its title (null: the default one). */
data class AppletScopeManagerConfig(val title: String? = null)
