package com.renvenia.commonLibrary.login

/**
 * API paths: "/" + the enum name without "Api" + "/" + the constant, both lowerCamel.
 */
enum class SettingApi(val value: String) {
    TokenLogout("/setting/tokenLogout")
}
