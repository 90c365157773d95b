package com.syvonix.lib.applet.utils

import android.content.Context
import com.syvonix.lib.applet.client.FinAppClient

/** The application the runtime was set up in, for code that holds no context of its own. */
object AppContextHolder {

    @JvmStatic
    fun getContext(): Context? = FinAppClient.application
}
