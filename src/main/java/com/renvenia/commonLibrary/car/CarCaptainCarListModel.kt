/*
 * Serializable paging parameters, page number and size, plus a plate number.
 */
package com.renvenia.commonLibrary.car

import kotlinx.serialization.Serializable

@Serializable
data class CarCaptainCarListModel(

    val pageNum: Int,//	当前第几页
    val pageSize: Int,//	每页大小
    val plateNumber: String//	车牌号
)
