/*
 * Holds one oil card's data for kotlinx serialization; every field is nullable and defaults to
 * null, so keys absent from the input decode as null.
 */
package com.renvenia.commonLibrary.oil

import kotlinx.serialization.Serializable

/**
 * Only the three name fields are var, so they can be set after the object is built or decoded.
 */
@Serializable
class OilCardModel(
     val cardType: Int?=null,
     val cardId: String?=null,
     val cardNumber: String?=null,
     val energyType: Int?=null,
     val stationBrandId: String?=null,
     val stationBrandName: String?=null,
     val balance: Double?=null,
     val cardStatus: Int?=null,
     val validAppletShow: Int?=null,
     val userPhone: String?=null,
     val userName: String?=null,


    var cardTypeName: String?=null,
    var energyTypeName: String?=null,
    var cardStatusName: String?=null,

) {
}
