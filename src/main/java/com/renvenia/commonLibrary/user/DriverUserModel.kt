/*
 * Holds a driver user's profile as mutable nullable fields, with the creation date split into
 * separate year, month and day numbers.
 */
package com.renvenia.commonLibrary.user

import kotlinx.serialization.Serializable

/**
 * The generated serializer fills any missing key with its null default, so partial payloads still
 * decode.
 */
@Serializable
data class DriverUserModel(
    var phone: String? = null,
    var driverName: String? = null,
    var id: String? = null,
    var idCardNumber: String? = null,
    var createYear: Int? = null,
    var createMonth: Int? = null,
    var createDay: Int? = null,
    var filePath: String? = null,
    var wechatNickname: String? = null,
    var wechatBindStatus: Boolean? = null,
    var appleBindStatus: Boolean? = null
)
