@file:JvmName("ContextNightModeKt")

package com.syvonix.lib.applet.modules.ext

import android.content.Context
import android.content.res.Configuration
import com.syvonix.lib.applet.utils.ThemeModeUtil

fun getConfigNightModeName(configuration: Configuration): String =
        ThemeModeUtil.getNightModeString(configuration.uiMode)


fun Context.getConfigNightModeName(): String {
    return "ctx(${this.hashCode()})-${getConfigNightModeName(resources.configuration)}"
}
