/*
 * A plain serializable record holding an original and new account, route cities, shipper and
 * transport status, where every field is nullable and defaults to null.
 */
package com.renvenia.commonLibrary.changeCollection

import kotlinx.serialization.Serializable

/**
 * Because each property has a default, kotlinx.serialization treats every key as optional, so
 * input missing any field still decodes.
 */
@Serializable
data class ChangeCollectionModelRecordModel(
    val createTime: String? = null,
    val creator: String? = null,
    val dischargeCity: String? = null,
    val id: Int? = null,
    val issuingTime: String? = null,
    val loadingCity: String? = null,
    val newAccount: String? = null,
    val originalAccount: String? = null,
    val shipperName: String? = null,
    val transportNumber: String? = null,
    val transportStatus: String? = null,
    val transportStatusVal: String? = null
)
