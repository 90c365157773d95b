/*
 * Serializable record of nullable retrieve fields, a registerPhone and an urlType; every property
 * defaults to null, so any subset may be set.
 */
package com.brimerio.ghy.bq.authentication.entity

import java.io.Serializable

data class RetrieveEntity(
    var retrieveName: String? = null,
    var registerPhone: String? = null,
    var retrieveIdCardNumber: String? = null,
    var retrieveUid: String? = null,
    var retrieveUidType: String? = null,
    var retrieveId: String? = null,
    var urlType: Int? = null,
) : Serializable
