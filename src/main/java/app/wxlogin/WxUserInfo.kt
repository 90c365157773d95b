/*
 * Holds profile values; only avatarUrl is typed String, while the rest are Any?, so they accept a
 * value of any type.
 */
package app.wxlogin

data class WxUserInfo(
    val avatarUrl: String?,
    val city: Any?,
    val country: Any?,
    val gender: Any?,
    val language: Any?,
    val nickName: Any?,
    val province: Any?
)
