package com.brimerio.ghy.bq.utils

import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources

/** Keeps the app's text size fixed whatever font scale the system is set to. */
object DisplayUtil {
    @JvmStatic
    fun attachBaseContext(context: Context, fontScale: Float): Context {
        val config = Configuration(context.resources.configuration)
        config.fontScale = fontScale
        return context.createConfigurationContext(config)
    }

    @JvmStatic
    fun getResources(context: Context, resources: Resources, fontScale: Float): Resources {
        if (resources.configuration.fontScale != fontScale) {
            val config = Configuration(resources.configuration)
            config.fontScale = fontScale
            return context.createConfigurationContext(config).resources
        }
        return resources
    }
}
