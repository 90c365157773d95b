/*
 * Mutable serializable holder of an id, plate number and trailer flag, all initially null.
 */
package com.renvenia.commonLibrary.car

import kotlinx.serialization.Serializable

@Serializable
class TrainerModel {
    var id: String? = null

    /**
     * 是否需要挂车
     */
    var requireTrailer: Boolean? = null

    /**
     * 车牌号
     */
    var plateNumber: String? = null
}
