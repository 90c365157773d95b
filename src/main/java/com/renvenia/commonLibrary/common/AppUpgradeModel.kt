/*
 * Holds app upgrade details as a value that kotlinx.serialization can encode and decode.
 */
package com.renvenia.commonLibrary.common

import kotlinx.serialization.Serializable

/**
 * Every property defaults to null, so decoding accepts input with missing keys, and callers must
 * check each field for null.
 */
@Serializable
data class AppUpgradeModel(
    val availableVersion: List<String>? = null,
    val currentVersion: String? = null,
    val currentReleaseNote: String? = null,
    val currentUrl: String? = null,
    val md5: String? = null,
    val oppo: String? = null,
    val vivo: String? = null,
    val xiaomi: String? = null,
    val huawei: String? = null,
    val yingyongbao: String? = null,
    val rongyao: String? = null
)
