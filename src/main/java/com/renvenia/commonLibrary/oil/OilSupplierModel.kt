/*
 * A serializable pair of mutable, nullable lists, each defaulting to null when its key is absent.
 */
package com.renvenia.commonLibrary.oil

import kotlinx.serialization.Serializable

@Serializable
data class OilSupplierModel(
    var fuelSupplerConfigVOList: List<OilSupplierConfigModel>? = null,
    var oilNumberIdList: List<OilNewConfigModel>? = null,
)
