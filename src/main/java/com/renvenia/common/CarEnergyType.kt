package com.renvenia.common

/**
 * Energy codes as the backend sends them (1 gasoline, 2 diesel, 3 natural gas, 4 electric,
 * 9 alcohol based); any other code is UNKNOWN.
 */
enum class CarEnergyType(val value: Int) {
    UNKNOWN(0), GASOLINE(1), DIESEL(2), NATURALGAS(3), NEWENERGY(4), METHANOL(9);

    /** The name shown on screen. */
    fun getName(): String = when (this) {
        UNKNOWN -> ""
        GASOLINE -> "汽油"
        DIESEL -> "柴油"
        NATURALGAS -> "天然气"
        NEWENERGY -> "新能源"
        METHANOL -> "甲醇"
    }

    companion object {
        fun fromInt(value: Int): CarEnergyType = entries.firstOrNull { it.value == value } ?: UNKNOWN
    }
}
