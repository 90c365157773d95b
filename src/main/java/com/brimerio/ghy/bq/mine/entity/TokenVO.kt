/*
 * Serializable token pair with an expiry time; each field may be null.
 */
package com.brimerio.ghy.bq.mine.entity

import java.io.Serializable

data class TokenVO(
    val accessToken: String?,
    val refreshToken: String?,
    val expireTime: Long?
):Serializable
