/*
 * Serializable data holder for a latitude and longitude, both kept as strings.
 */
package com.renvenia.commonLibrary.mailingReceipt

import kotlinx.serialization.Serializable

@Serializable
data class MyAddressRequestModel
    (val latitude:String,val longitude:String)
