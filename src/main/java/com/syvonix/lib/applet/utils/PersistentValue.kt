package com.syvonix.lib.applet.utils

import android.content.Context

/**
 * Shared-preference files of the applet runtime.
 */
object PersistentValue {

    /** Empties the preferences named [name]. */
    @JvmStatic
    fun clear(context: Context, name: String) {
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().clear().apply()
    }

    /** Moves every entry of the [from] preferences into [to] and empties [from]. */
    @JvmStatic
    fun migratePreferences(context: Context, from: String, to: String) {
        val old = context.getSharedPreferences(from, Context.MODE_PRIVATE)
        if (old.all.isEmpty()) return
        val editor = context.getSharedPreferences(to, Context.MODE_PRIVATE).edit()
        old.all.forEach { (key, value) ->
            when (value) {
                is String -> editor.putString(key, value)
                is Int -> editor.putInt(key, value)
                is Long -> editor.putLong(key, value)
                is Float -> editor.putFloat(key, value)
                is Boolean -> editor.putBoolean(key, value)
                is Set<*> -> editor.putStringSet(key, value.filterIsInstance<String>().toSet())
            }
        }
        editor.apply()
        old.edit().clear().apply()
    }
}
