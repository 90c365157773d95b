/*
 * A no-argument Boolean function that returns true when the held Context is not an Activity, for
 * example an application context.
 */
package com.syvonix.lib.applet.modules.ext

import android.app.Activity
import android.content.Context

class NonActivityCheck(private val context: Context) : Function0<Boolean> {

    override fun invoke(): Boolean {
        return context !is Activity
    }
}
