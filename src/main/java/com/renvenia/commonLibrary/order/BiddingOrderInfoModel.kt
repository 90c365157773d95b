/*
 * Serializable cargo ID and loading time window, each a nullable string defaulting to null.
 */
package com.renvenia.commonLibrary.order

import kotlinx.serialization.Serializable

@Serializable
data class BiddingOrderInfoModel(
    var cargoId: String? = null,
    var loadingEndTime: String? = null,
    var loadingStartTime: String? = null
) {

}
