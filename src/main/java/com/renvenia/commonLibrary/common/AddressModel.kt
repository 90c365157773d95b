/*
 * Serializable location record with a name, a code and string coordinates; every field is nullable
 * and defaults to null.
 */
package com.renvenia.commonLibrary.common

import kotlinx.serialization.Serializable

@Serializable
data class AddressModel(val name:String? = null,val code:String? = null,val lng:String? = null,val lat:String? = null)
