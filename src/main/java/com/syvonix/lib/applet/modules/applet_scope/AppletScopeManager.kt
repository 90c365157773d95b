package com.syvonix.lib.applet.modules.applet_scope

import com.syvonix.lib.applet.utils.MD5Utils

/**
 * An applet's settings kept per user; its storage lives in preferences named for the applet and
 * the user.
 */
class AppletScopeManager {

    companion object {

        /** The plain preference name of one applet and user. */
        @JvmStatic
        fun getLocalPreferenceName(appId: String, userId: String): String = "finapplet_${appId}_$userId"

        /** The name the applet's storage is kept under now: the MD5 of the plain name. */
        @JvmStatic
        fun getLocalMD5PreferenceName(appId: String, userId: String): String =
            MD5Utils.md5(getLocalPreferenceName(appId, userId))

        /** The preferences that hold the scopes (authorisations) kept under [preferenceName]. */
        @JvmStatic
        fun getScopePreferenceName(preferenceName: String): String = "${preferenceName}_scope"
    }
}
