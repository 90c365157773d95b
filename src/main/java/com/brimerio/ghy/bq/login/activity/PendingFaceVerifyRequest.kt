/*
 * Holds one login attempt's inputs: a required login type plus optional credentials and codes that
 * default to null.
 */
package com.brimerio.ghy.bq.login.activity

data class PendingFaceVerifyRequest(
    val loginType: LoginType,
    val phone: String? = null,
    val pwd: String? = null,
    val captchaVO: Map<String, String>? = null,
    val smsCode: String? = null,
    val invitationCode: String? = null,
    val wechatCode: String? = null
)
