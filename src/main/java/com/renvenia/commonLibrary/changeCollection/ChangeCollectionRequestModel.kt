/*
 * Groups a status, bank account strings, a captain id, an id list and allSelectData into one
 * request.
 */
package com.renvenia.commonLibrary.changeCollection

import kotlinx.serialization.Serializable

/**
 * No property has a default, so decoding fails if any field is missing.
 */
@Serializable
data class ChangeCollectionRequestModel(
    val status:Int,
    val bankCardNumber:String,
    val bankName:String,
    val bankAccountName:String,
    val bankKey:String,
    val carCaptainId:String,
    val ids:List<String>,
    val allSelectData: Int
)
