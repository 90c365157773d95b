package com.syvonix.lib.applet.rest.model

import android.content.Context

/**
 * The privacy settings the store gives for one applet: for each permission (by its id) the reason
 * the applet states for it.
 */
data class PrivacySetting(val appId: String, val permissionDesc: Map<String, String>? = null) {

    /** The reason shown for permission [id], or null when the applet states none. */
    @Suppress("UNUSED_PARAMETER")
    fun getPrivacyPermissionShowDesc(context: Context, id: String): String? = permissionDesc?.get(id)
}
