/*
 * Holds a login result: a first-login flag typed as Int, a token string, and non-null user and
 * userInfo objects.
 */
package app.wxlogin

data class WxLoginEntity(
    val isFirstLogin: Int,
    val token: String,
    val user: User,
    val userInfo: UserInfo
)
