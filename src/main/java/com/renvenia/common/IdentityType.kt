package com.renvenia.common

enum class IdentityType(val value: Int) {
    PERSONAL(1), BUSINESS(2);

    companion object {
        /** Unknown codes read as PERSONAL. */
        fun fromInt(value: Int): IdentityType = entries.firstOrNull { it.value == value } ?: PERSONAL
    }
}
