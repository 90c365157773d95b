package com.syvonix.lib.applet.utils

import android.content.Context
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * Shared-preference files of the applet runtime.
 */
object PersistentValue {

    /** A Long, Int, Boolean or String property kept under [key] in the runtime's preferences. */
    @Suppress("UNCHECKED_CAST")
    operator fun <T> invoke(context: Context, key: String, default: T): ReadWriteProperty<Any?, T> =
        object : ReadWriteProperty<Any?, T> {
            private val prefs = context.getSharedPreferences("fin_persistent_values", Context.MODE_PRIVATE)

            override fun getValue(thisRef: Any?, property: KProperty<*>): T = when (default) {
                is Long -> prefs.getLong(key, default)
                is Int -> prefs.getInt(key, default)
                is Boolean -> prefs.getBoolean(key, default)
                else -> prefs.getString(key, default as String?)
            } as T

            override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
                prefs.edit().apply {
                    when (value) {
                        is Long -> putLong(key, value)
                        is Int -> putInt(key, value)
                        is Boolean -> putBoolean(key, value)
                        else -> putString(key, value as String?)
                    }
                }.apply()
            }
        }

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
