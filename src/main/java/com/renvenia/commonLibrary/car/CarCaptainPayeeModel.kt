/*
 * Serializable payee record whose fields all default to null, so any key missing from decoded data
 * stays null.
 */
package com.renvenia.commonLibrary.car

import kotlinx.serialization.Serializable

@Serializable
class CarCaptainPayeeModel {
    // 用户id
    var incomeUid: String? = null
    var name: String? = null
    var phone: String? = null

    var incomeUserType: Int? = null

    var captainType: Int? = null
}
