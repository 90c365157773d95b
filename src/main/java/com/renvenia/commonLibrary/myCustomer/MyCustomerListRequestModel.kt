/*
 * Bundles an integer status, a keyword string and page number and size for kotlinx.serialization.
 */
package com.renvenia.commonLibrary.myCustomer

import kotlinx.serialization.Serializable

@Serializable
data class MyCustomerListRequestModel(
    val examineStatus: Int,
    val keyword:String,
    val pageNum: Int,
    val pageSize: Int
)
