/*
 * Serializable holder for an optional address and city, both null unless given.
 */
package com.renvenia.commonLibrary.mailingReceipt

import kotlinx.serialization.Serializable

@Serializable
data class SearchAddressRequestModel(val address:String? = null,
                                     val city:String? = null)
