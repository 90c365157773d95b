/*
 * Holds a search's mutable start and end times plus page number and page size, serializable as one
 * object.
 */
package com.brimerio.ghy.bq.mine.fragment

import java.io.Serializable

data class SearchCondition(
    var startTime:String,
    var endTime:String,
    var pageNum:Int,
    var pageSize:Int)   :Serializable{

}
