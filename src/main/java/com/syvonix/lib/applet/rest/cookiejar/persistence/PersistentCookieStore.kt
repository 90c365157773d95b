package com.syvonix.lib.applet.rest.cookiejar.persistence

import android.content.Context

/**
 * The cookies applets' requests keep across starts, in one preferences file; each entry's key
 * begins with the id of the applet that got it ("appId|host|name").
 */
class PersistentCookieStore(context: Context) {

    private val prefs = context.getSharedPreferences("fin_applet_cookies", Context.MODE_PRIVATE)

    fun clear() {
        prefs.edit().clear().apply()
    }

    fun clearForApplet(appId: String) {
        val editor = prefs.edit()
        prefs.all.keys.filter { it.startsWith("$appId|") }.forEach { editor.remove(it) }
        editor.apply()
    }
}
