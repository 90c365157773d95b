package com.syvonix.lib.applet.modules.log

import android.content.Context
import android.util.Log
import com.syvonix.lib.applet.client.FinAppConfig

/**
 * The applet runtime's log: every line goes to logcat under its tag.
 */
object FLog {

    /** The applet whose lines are written now, set as it opens. */
    @Volatile
    var appId: String? = null
        private set

    @Suppress("UNUSED_PARAMETER")
    @JvmStatic
    fun init(context: Context, appId: String?, config: FinAppConfig?) {
        this.appId = appId
    }

    /** Whether lines are written; the runtime always writes them to logcat. */
    @JvmStatic
    fun isEnableLog(): Boolean = true

    @JvmStatic
    @JvmOverloads
    fun d(tag: String?, msg: String?, tr: Throwable? = null) {
        Log.d(tag, msg.orEmpty(), tr)
    }

    @JvmStatic
    @JvmOverloads
    fun i(tag: String?, msg: String?, tr: Throwable? = null) {
        Log.i(tag, msg.orEmpty(), tr)
    }

    @JvmStatic
    @JvmOverloads
    fun w(tag: String?, msg: String?, tr: Throwable? = null) {
        Log.w(tag, msg.orEmpty(), tr)
    }

    @JvmStatic
    @JvmOverloads
    fun e(tag: String?, msg: String?, tr: Throwable? = null) {
        Log.e(tag, msg.orEmpty(), tr)
    }
}
