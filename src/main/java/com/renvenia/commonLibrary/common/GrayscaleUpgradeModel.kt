package com.renvenia.commonLibrary.common

import kotlinx.serialization.Serializable

/** Whether this install is asked to update, and whether the update is forced. */
@Serializable
data class GrayscaleUpgradeModel(
    val updateRequired: Boolean? = null,
    val forceUpdate: Boolean? = null,
)
