/*
 * Serializable payload holding one optional user name, null by default.
 */
package com.renvenia.commonLibrary.traffic

import kotlinx.serialization.Serializable

@Serializable
data class TrafficRequestModel(
    val userName: String?=null)
