/*
 * Carries app-update details as a kotlinx.serialization value object.
 */
package com.renvenia.commonLibrary.common

import kotlinx.serialization.Serializable

/**
 * Every property is nullable and defaults to null, so input that lacks any key still decodes.
 */
@Serializable
data class AppUpdateVO(
    val updateRequired: Boolean? = null,
    val latestVersion: String? = null,
    val downloadUrl: String? = null,
    val forceUpdate: Boolean? = null,
    val firstJumpAppStore: Boolean? = null,
    val md5: String? = null,
    val currentReleaseNote: String? = null
)
