package com.renvenia.common

enum class AuthenticationStatus(val value: Int) {
    NOAUTHENTICATED(0), AUTHENTICATED(1), NOTUPLOADED(2);

    companion object {
        /** Unknown codes read as NOAUTHENTICATED. */
        fun fromInt(value: Int): AuthenticationStatus =
            entries.firstOrNull { it.value == value } ?: NOAUTHENTICATED
    }
}
