/*
 * Holds profile fields typed as Any, so each accepts any non-null value.
 */
package app.wxlogin

data class UserInfo(
    val avatarUrl: Any,
    val city: Any,
    val country: Any,
    val gender: Any,
    val language: Any,
    val nickName: Any,
    val province: Any
)
