/*
 * Holds a user encryption key, its IV, key version and expiry time.
 */
package com.syvonix.lib.applet.rest.model

data class UserCryptoKey(
    val encryptKey: String, val iv: String, val version: Int,
    val expireTime: Long
)
