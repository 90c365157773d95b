/*
 * Holds paging numbers and a change type, serializable with kotlinx.serialization.
 */
package com.renvenia.commonLibrary.changeCollection

import kotlinx.serialization.Serializable

@Serializable
data class ChangeCollectionListRequestModel(val pageNum:Int,val pageSize:Int,val total:Int,val changeType:Int)
