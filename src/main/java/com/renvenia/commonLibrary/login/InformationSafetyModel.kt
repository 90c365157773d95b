/*
 * Serializable key id, public key and expiry time; a missing expireTime becomes 0, not null.
 */
package com.renvenia.commonLibrary.login

import kotlinx.serialization.Serializable

@Serializable
data class InformationSafetyModel(
    val keyId: String? = null,
    val publicKey: String? = null,
    val expireTime: Long? = 0
)
