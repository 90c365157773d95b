package com.renvenia.commonLibrary.common

import kotlinx.serialization.Serializable

/**
 * Where an AlertModel's confirm button leads.
 */
@Serializable
enum class TargetPath {
    IDENTIFICATION, SIGNATURE, BANKCARDLIST
}
