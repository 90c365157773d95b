/*
 * Serializable mutable holder for a nullable trailer flag and vehicle list.
 */
package com.renvenia.commonLibrary.car

import kotlinx.serialization.Serializable

@Serializable
class TrailerRelationModel {
    /**
     * 1）: 是否需要挂车
     * 2）:  如果要挂车，车辆列表
     */
    var requireTrailer: Boolean? = null
    /**
     * A null default lets decoded input omit this field.
     */
    var trailerList: List<CarVehicleModel>? = null

}
