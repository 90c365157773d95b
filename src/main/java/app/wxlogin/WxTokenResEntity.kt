/*
 * Holds a token response; unlike the other classes, its property names are snake_case, and all of
 * them are nullable.
 */
package app.wxlogin

data class WxTokenResEntity(
    val access_token: String?,
    val expires_in: Int?,
    val openid: String?,
    val refresh_token: String?,
    val scope: String?,
    val unionid: String?
)
