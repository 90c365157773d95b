package com.renvenia.common

enum class AuthenticationRequirement(val value: Int) {
    NOTNEEDED(0), NEEDED(1);

    companion object {
        fun fromInt(value: Int): AuthenticationRequirement =
            entries.firstOrNull { it.value == value } ?: NOTNEEDED
    }
}
