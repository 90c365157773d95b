/*
 * Carries the values for a login request; every field is nullable, so any of them can be left as
 * null.
 */
package app.wxlogin

data class WxLoginRequestEntity(
    val token: String?,
    val userInfo: WxUserInfo?,
    val userId: Int?,
    val mobile: String?,
    val isFirst: Boolean?,
    val bindWechat: Boolean?,
)
