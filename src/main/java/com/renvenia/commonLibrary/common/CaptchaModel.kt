/*
 * Declares one kotlinx-serializable data class whose mutable, nullable properties carry captcha
 * strings and a single boolean result.
 */
package com.renvenia.commonLibrary.common

import kotlinx.serialization.Serializable

/**
 * Since every property defaults to null, decoding accepts input missing any key, and callers can
 * build an empty instance and set fields one by one.
 */
@Serializable
data class CaptchaModel(
    var clientUid: String? = null,
    var projectCode: String? = null,
    var captchaId: String? = null,
    var originalImageBase64: String? = null,
    var browserInfo: String? = null,
    var captchaType: String? = null,
    var captchaVerification: String? = null,
    var captchaFontType: String? = null,
    var captchaFontSize: String? = null,
    var jigsawImageBase64: String? = null,
    var token: String? = null,
    var secretKey: String? = null,
    var captchaOriginalPath: String? = null,
    var point: String? = null,
    var wordList: String? = null,
    var pointList: String? = null,
    var pointJson: String? = null,
    var result: Boolean? = null,
    var ts: String? = null,
)
