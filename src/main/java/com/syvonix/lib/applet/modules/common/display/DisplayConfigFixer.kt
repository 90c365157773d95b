/*
 * Compares a Resources object's density, densityDpi, screenWidthDp and screenHeightDp with the
 * device-wide system values and logs any mismatch. When the applet config enables
 * isAutoFixDensity, it overwrites those four values with the system ones. Four top-level flags
 * record which mismatches have already been logged. Once a flag is set, that mismatch is not
 * logged again until resetChanges clears it. Unless keepFontAndLocale is true, it also forces
 * fontScale to 1 and applies the LocaleHelper locale, then pushes the result with
 * updateConfiguration.
 */
package com.syvonix.lib.applet.modules.common.display

import android.content.res.Resources
import com.syvonix.lib.applet.client.FinAppClient
import com.syvonix.lib.applet.main.FinAppEnv
import com.syvonix.lib.applet.modules.log.FLog
import com.syvonix.lib.applet.utils.LocaleHelper

/**
 * Read once when the file is first loaded; these are the reference values that every applet
 * Resources is compared against.
 */
private val systemResources = Resources.getSystem()

var isDensityChanged: Boolean = false
var isDensityDpiChanged: Boolean = false
var isScreenWidthChanged: Boolean = false
var isScreenHeightChanged: Boolean = false

/**
 * Clears all four flags so the next applyDisplayConfig call logs mismatches again.
 */
fun resetChanges() {
    isDensityChanged = false
    isDensityDpiChanged = false
    isScreenWidthChanged = false
    isScreenHeightChanged = false
}

fun applyDisplayConfig(resources: Resources, keepFontAndLocale: Boolean) {
    var hasChanges = false
    // displayMetrics and configuration are the live objects held by resources; the fix below edits
    // them in place and only takes effect after updateConfiguration.
    val displayMetrics = resources.displayMetrics
    val configuration = resources.configuration
    val systemDisplayMetrics = systemResources.displayMetrics
    val systemConfiguration = systemResources.configuration

    val systemDensity = systemDisplayMetrics.density
    val systemDensityDpi = systemDisplayMetrics.densityDpi
    val systemScreenWidthDp = systemConfiguration.screenWidthDp
    val systemScreenHeightDp = systemConfiguration.screenHeightDp

    var diffMessage = ""
    // The flags only gate logging, not correction. If density is 2.0 against a system 3.0, the
    // first call logs it and later calls stay silent, but the fix below still runs each time.
    if (!isDensityChanged) {
        if (displayMetrics.density != systemDensity) {
            isDensityChanged = true
            diffMessage += "\ndensity:${displayMetrics.density} system:${systemDensity}"
        }
    }
    if (!isDensityDpiChanged) {
        if (displayMetrics.densityDpi != systemDensityDpi) {
            isDensityDpiChanged = true
            diffMessage += "\ndensityDpi:${displayMetrics.densityDpi} system:${systemDensityDpi}"
        }
    }
    if (!isScreenWidthChanged) {
        if (configuration.screenWidthDp != systemScreenWidthDp) {
            isScreenWidthChanged = true
            diffMessage += "\nscreenWidthDp:${configuration.screenWidthDp} system:${systemScreenWidthDp}"
        }
    }
    if (!isScreenHeightChanged) {
        if (configuration.screenHeightDp != systemScreenHeightDp) {
            isScreenHeightChanged = true
            diffMessage += "\nscreenHeightDp:${configuration.screenHeightDp} system:${systemScreenHeightDp}"
        }
    }
    if (diffMessage.isNotEmpty()) {
        FLog.d("Resources", "diff density $diffMessage")
    }

    // The client config takes precedence; FinAppEnv's config is consulted only when the client has
    // none and FinAppEnv reports it is initialised.
    val finAppConfig = FinAppClient.getFinAppConfig()
    (
            if (finAppConfig != null) {
                finAppConfig.isAutoFixDensity
            } else {
                if (FinAppEnv.isInit) {
                    FinAppEnv.finAppConfig.isAutoFixDensity
                } else {
                    // no config available: skip the density fix
                    false
                }
            }
            ).let { isAutoFixDensity ->
                if (isAutoFixDensity) {
                    // Each value is compared before it is written, so hasChanges becomes true only
                    // when at least one value actually differs.
                    if (displayMetrics.density != systemDensity) {
                        displayMetrics.density = systemDensity
                        hasChanges = true
                    }
                    if (displayMetrics.densityDpi != systemDensityDpi) {
                        displayMetrics.densityDpi = systemDensityDpi
                        hasChanges = true
                    }
                    if (configuration.screenWidthDp != systemScreenWidthDp) {
                        configuration.screenWidthDp = systemScreenWidthDp
                        hasChanges = true
                    }
                    if (configuration.screenHeightDp != systemScreenHeightDp) {
                        configuration.screenHeightDp = systemScreenHeightDp
                        hasChanges = true
                    }
                }
            }

    // With keepFontAndLocale, the user's font scale and locale are left untouched and only the
    // corrected display values are pushed.
    if (keepFontAndLocale) {
        if (hasChanges) {
            resources.updateConfiguration(configuration, displayMetrics)
        }
    } else {
        // 强制1.0
        if (configuration.fontScale != 1f) {
            configuration.fontScale = 1f
            hasChanges = true
        }

        val locale = LocaleHelper.getCurrentLocale()
        // A locale mismatch triggers an update even when hasChanges is false. That single call
        // also carries any fontScale or density edits made above.
        if (configuration.locale != locale) {
            LocaleHelper.setLocale(configuration, locale)
            resources.updateConfiguration(configuration, displayMetrics)
        } else if (hasChanges) {
            resources.updateConfiguration(configuration, displayMetrics)
        }
    }
}
