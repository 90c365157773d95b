/*
 * Serializable request of optional paging and filter fields, each null until set.
 */
package com.renvenia.commonLibrary.car

import kotlinx.serialization.Serializable

@Serializable
class VehicleCategoryTypeRequestModel {
    var pageNum: Int? = null
    var pageSize: Int? = null
    var name: String? = null
    var type: Int? = null
    var dictName: String? = null
}
