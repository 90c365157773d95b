/*
 * Serializable entry grouping PopDataListModel items under a numeric type and sort value; every
 * field defaults to null when its key is absent.
 */
package com.renvenia.commonLibrary.car

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.renvenia.commonLibrary.car.popListModel")
data class PopListModel (
    val type:Int? = null,
    val popDataList: MutableList<PopDataListModel>? = null,
    val sort:Int? = null
) {
    override fun toString(): String {
        return "popListModel(type=$type, popDataList=$popDataList, sort=$sort)"
    }
}
