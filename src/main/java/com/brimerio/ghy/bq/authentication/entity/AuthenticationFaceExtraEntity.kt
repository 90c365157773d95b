/*
 * Holds identity, agreement and transport fields in one Serializable data class, so they can be
 * passed as a single value.
 */
package com.brimerio.ghy.bq.authentication.entity

import com.renvenia.commonLibrary.captain.CaptainAgreementModel
import java.io.Serializable

/**
 * Every property is a nullable var with a default, so the class can be built with no arguments.
 * Both Boolean flags default to false and all other properties default to null.
 */
data class AuthenticationFaceExtraEntity(
    var userName: String? = null,
    var userIdCard: String? = null,
    var loginEncryptedIdCard: String? = null,
    var agreementType: String? = null,
    var captainId: String? = null,
    var invoiceAgreementRequestModel: String? = null,
    var captainAgreementModel: CaptainAgreementModel? = null,
    var isAccountRecovery: Boolean? = false,
    var isRegister: Boolean? = false,
    var type: Int? = null,
    var transportNumber: String? = null,
    var transportOrderId: String? = null,

    var recognitionSceneType: Int? = null,


    ) : Serializable
