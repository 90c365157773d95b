/*
 * Serializable holder pairing a faceStatus flag with a resultJson string.
 */
package com.brimerio.ghy.bq.authentication.entity

import java.io.Serializable

data class AuthenticationShowEntity(
    var faceStatus: Boolean,
    var resultJson: String
) : Serializable
