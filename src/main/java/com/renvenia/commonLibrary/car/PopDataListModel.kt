/*
 * Serializable holder pairing a numeric jump type with its JumpDataModel payload; both fields
 * default to null, so absent keys decode as null.
 */
package com.renvenia.commonLibrary.car

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.renvenia.commonLibrary.car.popDataListModel")
data class PopDataListModel (
    val jumpType:Int? = null,
    val jumpData:JumpDataModel? = null
) {
    override fun toString(): String {
        return "popDataListModel(jumpType=$jumpType, jumpData=$jumpData)"
    }
}
