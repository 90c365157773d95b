package com.renvenia.networkManager

import com.renvenia.common.Environment
import java.util.Properties

/**
 * The base URL of each environment, read from the setting the app ships
 * (`bq-endpoints.properties`); the JVM system property `bq.api.base`, when set, replaces all of
 * them (runs and tests point it at the local backend). Kept without a trailing slash.
 */
object ApiEndpoints {
    private val settings = Properties().apply {
        ApiEndpoints::class.java.classLoader?.getResourceAsStream("bq-endpoints.properties")?.use { load(it) }
    }

    private fun setting(key: String): String =
        (System.getProperty("bq.api.base") ?: settings.getProperty(key, "")).trimEnd('/')

    val app_base_dev: String get() = setting("app_base_dev")
    val app_base_test: String get() = setting("app_base_test")
    val app_base_uat: String get() = setting("app_base_uat")
    val app_base_pro: String get() = setting("app_base_pro")

    fun baseUrl(environment: Environment): String = when (environment) {
        Environment.DEV -> app_base_dev
        Environment.TEST -> app_base_test
        Environment.UAT -> app_base_uat
        Environment.PRODUCT -> app_base_pro
    }
}
