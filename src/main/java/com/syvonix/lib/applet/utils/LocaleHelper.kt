package com.syvonix.lib.applet.utils

import android.content.res.Configuration
import android.os.LocaleList
import com.syvonix.lib.applet.main.FinAppEnv
import java.util.Locale

/** The language the runtime shows and asks servers for: the config's, else the device's. */
object LocaleHelper {

    @JvmStatic
    fun getCurrentLocale(): Locale =
        (if (FinAppEnv.isInit) FinAppEnv.finAppConfig.locale else null) ?: Locale.getDefault()

    @JvmStatic
    fun setLocale(configuration: Configuration, locale: Locale) {
        configuration.setLocale(locale)
        configuration.setLocales(LocaleList(locale))
    }

    /** The language tag servers get ("zh-CN", "en", ...). */
    @JvmStatic
    fun getLang(): String = getCurrentLocale().toLanguageTag()
}
