/*
 * Shows an Android Toast right away and returns it, so callers can cancel it later. There is one
 * overload for each pairing of a string resource or CharSequence with a short or long duration.
 */
package com.syvonix.lib.applet.modules.ext

import android.content.Context
import android.widget.Toast

/**
 * messageRes must be a string resource id.
 */
inline fun Context.longToast(messageRes: Int): Toast {
    return Toast.makeText(this, messageRes, Toast.LENGTH_LONG).apply {
        show()
    }
}

inline fun Context.toast(messageRes: Int): Toast {
    return Toast.makeText(this, messageRes, Toast.LENGTH_SHORT).apply {
        show()
    }
}

inline fun Context.longToast(message: CharSequence): Toast {
    return Toast.makeText(this, message, Toast.LENGTH_LONG).apply {
        show()
    }
}

inline fun Context.toast(message: CharSequence): Toast {
    return Toast.makeText(this, message, Toast.LENGTH_SHORT).apply {
        show()
    }
}
