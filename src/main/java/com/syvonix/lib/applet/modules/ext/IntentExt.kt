package com.syvonix.lib.applet.modules.ext

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import java.io.Serializable

/** An intent for [clazz] carrying each pair as an extra; a null value is put as a null extra. */
fun Context.createIntent(clazz: Class<*>, vararg extras: Pair<String, Any?>): Intent {
    val intent = Intent(this, clazz)
    extras.forEach { (key, value) ->
        when (value) {
            null -> intent.putExtra(key, null as String?)
            is String -> intent.putExtra(key, value)
            is Boolean -> intent.putExtra(key, value)
            is Int -> intent.putExtra(key, value)
            is Long -> intent.putExtra(key, value)
            is Bundle -> intent.putExtra(key, value)
            is Parcelable -> intent.putExtra(key, value)
            is Serializable -> intent.putExtra(key, value)
            else -> throw IllegalArgumentException("extra $key: ${value.javaClass.name} can't go in an intent")
        }
    }
    return intent
}

fun Intent.addFlagsIf(flags: Int, condition: () -> Boolean): Intent {
    if (condition()) {
        addFlags(flags)
    }
    return this
}
